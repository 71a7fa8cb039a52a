package app.auth.nav

import android.view.View
import app.recovery.saveSession
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryVerifyCodeFragment

class RecoveryVerifyCodeClickListener(
    private val fragment: RecoveryVerifyCodeFragment,
    private val ordinal: Int
) : android.view.View.OnClickListener {

    /**
     * 0 (the back button) navigates up; any other ordinal resends the code to the email from the
     * navigation arguments.
     */
    override fun onClick(view: View?) {
        when (ordinal) {
            0 -> {
                val viewModel = fragment.viewModel
                fragment.navigateUp()
            }
            else -> {
                val viewModel = fragment.viewModel
                val email = fragment.navArgs.email.orEmpty()
                // Only request a new code when no countdown is running
                val countdown = viewModel.countdownTimer
                // A finished countdown counts as idle, so a resend is allowed as soon as it stops.
                if (!countdown.running) {
                    viewModel.launchSafe { viewModel.saveSession(email) }
                }
            }
        }
    }
}

package app.auth.nav

import android.view.View
import app.recovery.SaveSessionLambda
import app.recovery.VerifyCodeEvent
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryVerifyCodeFragment

class RecoveryVerifyCodeClickListener(
    private val fragment: RecoveryVerifyCodeFragment,
    private val ordinal: Int
) : android.view.View.OnClickListener {

    /**
     * 0 emits the verify event; any other ordinal resends the code to the email from the
     * navigation arguments.
     */
    override fun onClick(view: View?) {
        when (ordinal) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.emitScoped(viewModel.events, VerifyCodeEvent)
            }
            else -> {
                val viewModel = fragment.viewModel
                val email = fragment.navArgs.value.email
                // Only request a new code when no countdown is running
                val countdown = viewModel.countdown
                // A finished countdown counts as idle, so a resend is allowed as soon as it stops.
                if (countdown == null || !countdown.isActive) {
                    viewModel.launchSafe(SaveSessionLambda(viewModel, email, null))
                }
            }
        }
    }
}

/*
 * Handles clicks on the recovery screen. One class serves two buttons, told apart by ordinal: 0
 * submits the entered email for recovery, and any other value emits a null email event.
 */
package app.auth.nav

import android.view.View
import app.recovery.startRecovery
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryFragment
import app.ui.binding.FragmentRecoveryBinding

class RecoveryFragmentClickListener(
    private val fragment: RecoveryFragment,
    private val ordinal: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (ordinal) {
            0 -> {
                val viewModel = fragment.viewModel
                // Throws NullPointerException when the fragment's binding is null.
                val binding = fragment.binding!! as FragmentRecoveryBinding
                val email = binding.emailInput.text?.toString()
                // Only a null text is skipped, so an empty string is still passed to
                // startRecovery.
                if (email != null) {
                    viewModel.launchSafe { viewModel.startRecovery(email) }
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                // A null email is the way back to login.
                viewModel.emitScoped(viewModel.mutableEmailEvents, null)
            }
        }
    }
}

/*
 * Handles clicks on the change-email verify-code screen, choosing one of three actions by the kind
 * fixed at construction. Kind 0 submits the typed code through the view model or, after too many
 * attempts, stops the countdown instead. Kind 1 emits the verified event without a loading
 * indicator, and every other kind asks for a new code.
 */
package app.settings3

import android.view.View
import app.settings.actions.ChangeEmailVerifiedEmitter
import app.settings.actions.EmailUpdateLoader
import app.settings.actions.EmailVerifyCodeSubmitter
import com.torribex.live.presentation.fragments.settings.ChangeEmailVerifyCodeFragment

/** Click handler for the verify-code screen: 0 submits the code, 1 emits the verified event, else resends the code. */
class ChangeEmailVerifyCodeClickListener(
    val fragment: ChangeEmailVerifyCodeFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val viewModel = fragment.viewModel
                val binding = fragment.binding
                val str = binding.tfCode.text
                // A null text leaves the click with no effect.
                if (str != null) {
                    val code = str.toString()
                    // With attemptCount() at 5 or more (for example 5), no code is sent. Instead,
                    // resendEnabledState gets false, any countdown is cancelled and sendingState
                    // gets true.
                    if (viewModel.apiService.attemptCount() < 5) {
                        viewModel.launchSafe(
                            EmailVerifyCodeSubmitter(viewModel, code, null)
                        )
                    } else {
                        viewModel.resendEnabledState.updateState(null, false)
                        viewModel.countdownTimer?.cancel()
                        viewModel.sendingState.updateState(null, true)
                    }
                }
            }

            1 -> {
                val viewModel2 = fragment.viewModel
                viewModel2.launchSafeWithoutLoading(
                    ChangeEmailVerifiedEmitter(viewModel2, null)
                )
            }

            else -> {
                val fragment2 = fragment
                val viewModelP = fragment2.viewModel
                val countdownTimer = viewModelP.countdownTimer
                // Only resend while no countdown is running
                if (countdownTimer == null || !countdownTimer.running) {
                    viewModelP.launchSafe(EmailUpdateLoader(viewModelP, null))
                }
            }
        }
    }
}

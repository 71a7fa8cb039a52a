package app.registration

import android.view.View
import app.presentation.factories.VerifyCodeRequestContinuation
import app.presentation.factories.VerifyCodeSucceeded
import com.torribex.live.presentation.fragments.auth.registration.RegistrationVerifyCodeFragment

// kind 0 reports a verified code; any other kind requests a new code unless the countdown is still running.
class VerifyCodeClickListener(val fragment: RegistrationVerifyCodeFragment, val kind: Int) : View.OnClickListener {
    /**
     * Only a running timer blocks a resend; with no timer, the null running state counts as
     * stopped.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 ignores the clicked view and only emits VerifyCodeSucceeded into resendState.
            0 -> { val vm = fragment.viewModel; vm.emitScoped(vm.resendState, VerifyCodeSucceeded) }
            else -> { val vm = fragment.viewModel; val email = (fragment.sharedViewModel.value as ResourceProvider).email; val timerRunning = vm.countDownTimer?.running; if (timerRunning != true) vm.launchSafe(VerifyCodeRequestContinuation(vm, email, null)) }
        }
    }
}

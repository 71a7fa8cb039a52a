package login

import android.view.View
import app.auth.login.LoginEvent
import com.torribex.live.presentation.fragments.auth.LoginFragment

/**
 * Handles click events for login screen buttons.
 *
 * Supported actions:
 * - 0: Back navigation or close screen
 * - 1: Registration
 * - any other: Forgot password
 */
class LoginClickListener(

    /**
     * Fragment whose ViewModel will be used.
     */
    private val fragment: LoginFragment,

    /**
     * Identifier of the clicked action.
     */
    private val action: Int

) : View.OnClickListener {

    /**
     * Each branch emits exactly one LoginEvent into mutableLoginEvents. The ViewModel is looked up
     * on every click rather than kept by the listener.
     */
    override fun onClick(v: View?) {

        when (action) {

            // Back navigation or close screen
            0 -> {
                val vm = fragment.viewModel
                // Back is emitted only when the saved state reports somewhere to return to.
                // Otherwise the screen is closed.
                if (vm.savedState.isBackAvailable()) {
                    vm.emitScoped(
                        vm.mutableLoginEvents,
                        LoginEvent.Back
                    )
                } else {
                    vm.emitScoped(
                        vm.mutableLoginEvents,
                        LoginEvent.Close
                    )
                }
            }

            // Registration
            1 -> {
                val vm = fragment.viewModel
                vm.emitScoped(
                    vm.mutableLoginEvents,
                    LoginEvent.Registration
                )
            }

            // Forgot password
            else -> {
                val vm = fragment.viewModel
                vm.emitScoped(
                    vm.mutableLoginEvents,
                    LoginEvent.ForgotPassword
                )
            }

        }

    }

}

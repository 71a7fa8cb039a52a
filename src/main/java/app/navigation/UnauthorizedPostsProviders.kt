/*
 * Provides the unauthorized posts screen's actions as a no-argument function selected by mode.
 * Mode 2 gives SignInPrompt two fresh instances of this class in modes 0 and 1. Choosing one
 * either navigates with ToLoginAction or opens the register dialog by its action id. Both
 * navigations pass a null callback.
 */
package app.navigation

import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import com.torribex.live.R
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsFragment

/**
 * Modes 0 and 1 navigate and return Unit. Mode 2 builds SignInPrompt from them. Any other mode returns
 * the fragment.
 */
class UnauthorizedPostsProviders(private val fragment: UnauthorizedPostsFragment, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                fragment.navigateWithCallback(ToLoginAction(), null)
                return Unit
            }

            1 -> {
                fragment.navigateWithCallback(androidx.navigation.ActionOnlyNavDirections(R.id.to_register_dialog), null)
                return Unit
            }

            2 -> {
                // requireContext() throws IllegalStateException when the fragment is not attached,
                // so mode 2 must be invoked while it is attached.
                return SignInPrompt.create(fragment.requireContext(), UnauthorizedPostsProviders(fragment, 0), UnauthorizedPostsProviders(fragment, 1))
            }

            else -> {
                return fragment
            }
        }
    }
}

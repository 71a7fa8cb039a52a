/*
 * Gives the recommendations fragment the same action set as the unauthorized posts providers. Mode
 * 0 navigates with ToLoginAddAccountAction, and mode 1 opens the register dialog. Mode 2 builds a
 * SignInPrompt around modes 0 and 1, and any other mode returns the fragment. Mode 2 calls
 * requireContext(), which throws when the fragment is detached.
 */
package app.navigation

import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import com.torribex.live.R
import com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsFragment

class UnauthorizedRecommendationsProviders(private val fragment: UnauthorizedRecomendationsPostsFragment, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                fragment.navigateWithCallback(ToLoginAddAccountAction(), null)
                return Unit
            }

            1 -> {
                fragment.navigateWithCallback(androidx.navigation.ActionOnlyNavDirections(R.id.to_register_dialog), null)
                return Unit
            }

            2 -> {
                return SignInPrompt.create(fragment.requireContext(), UnauthorizedRecommendationsProviders(fragment, 0), UnauthorizedRecommendationsProviders(fragment, 1))
            }

            else -> {
                return fragment
            }
        }
    }
}

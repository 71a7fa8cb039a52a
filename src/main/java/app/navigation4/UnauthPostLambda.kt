/*
 * Acts as a no-argument callback bound to an UnauthSinglePostFragment, and the body runs with the
 * fragment as receiver so navigateWithCallback and requireContext resolve on it.
 */
package app.navigation4

import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostFragment

/**
 * kind 0 navigates to login, 1 to registration, and 2 passes both as callbacks to SignInPrompt; other kinds
 * return the fragment.
 */
class UnauthPostLambda(val fragment: UnauthSinglePostFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = with(fragment) {
        when (kind) {
            0 -> {
                val i = ToLoginArgs()
                navigateWithCallback(i, null)
                Unit
            }
            1 -> {
                val i = ActionOnlyNavDirections(R.id.toRegistration)
                navigateWithCallback(i, null)
                Unit
            }
            // The prompt gets two new instances of kinds 0 and 1, so its callbacks return through
            // this same invoke; requireContext throws if the fragment is not attached.
            2 -> SignInPrompt.create(requireContext(), UnauthPostLambda(fragment, 0), UnauthPostLambda(fragment, 1))
            else -> fragment
        }
    }
}

package app.navigation4

import android.support.v4.media.session.g_2
import app.navigation1.DialogSpec
import com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostFragment

/**
 * kind 0 navigates to login, 1 to a dialog, and 2 passes both as callbacks to g_2.I; other kinds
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
                val i = DialogSpec(2131363123)
                navigateWithCallback(i, null)
                Unit
            }
            2 -> g_2.I(m0(), UnauthPostLambda(fragment, 0), UnauthPostLambda(fragment, 1))
            else -> fragment
        }
    }
}

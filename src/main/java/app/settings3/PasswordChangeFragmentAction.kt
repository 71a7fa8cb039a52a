/*
 * Runs an action by index: 0 navigates the password-change fragment up and returns Unit, and any
 * other index returns the fragment.
 */
package app.settings3

import com.torribex.live.presentation.fragments.settings.PasswordChangeFragment

class PasswordChangeFragmentAction(
    val fragment: PasswordChangeFragment,
    val actionIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (actionIndex) {
            0 -> {
                fragment.navigateUp()
                Unit
            }
            else -> fragment
        }
    }
}

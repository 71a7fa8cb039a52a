/*
 * Supplies a fragment-related value on demand. Kind 0 returns the fragment's arguments and throws
 * IllegalStateException when they are null; any other kind returns the fragment itself.
 */
package app.registration

import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment
import kotlin.Function0 as ZeroArgFunction

class RegistrationAccountInfoFragmentSupplier(
    val fragment: RegistrationAccountInfoFragment,
    val kind: Int
) : ZeroArgFunction<Any> {
    override fun invoke(): Any {

        return when (kind) {
            0 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}

/*
 * Supplies deferred values for the password reset fragment by ordinal: 0 navigates with a
 * RecoveryPasswordNavAction and returns Unit, 1 returns the fragment's arguments, and any other
 * returns the fragment.
 */
package app.auth.nav

import com.torribex.live.presentation.fragments.auth.recovery.RecoveryPasswordFragment

class RecoveryPasswordFragmentLambda(
    private val fragment: RecoveryPasswordFragment,
    private val ordinal: Int
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any {
        return when (ordinal) {
            0 -> {
                val codeArgs = RecoveryPasswordNavAction()
                fragment.navigateWithCallback(codeArgs, null)
                Unit
            }
            1 -> {
                // Throws IllegalStateException when no arguments bundle is set.
                fragment.arguments
                    ?: error("Fragment $fragment has null arguments")
            }
            else -> {
               fragment
            }
        }
    }
}

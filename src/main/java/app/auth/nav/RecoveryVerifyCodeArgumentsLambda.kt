/*
 * Lazily supplies either the verify-code fragment's arguments, for ordinal 0, or the fragment
 * itself for any other ordinal.
 */
package app.auth.nav

import com.torribex.live.presentation.fragments.auth.recovery.RecoveryVerifyCodeFragment

class RecoveryVerifyCodeArgumentsLambda(
    private val fragment: RecoveryVerifyCodeFragment,
    private val ordinal: Int
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any {
        return when (ordinal) {
            0 -> {
                // error throws IllegalStateException when the fragment has no arguments.
                fragment.arguments
                    ?: error("Fragment $fragment has null arguments")
            }
            else -> fragment
        }
    }
}

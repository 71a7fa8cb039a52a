/*
 * Restricted-suspension continuation that reports a fixed arity through FunctionBase; arity and
 * toString are final here, so subclasses cannot change them.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityLambda(
    final override val arity: Int,
    completion: Continuation<Any?>?,
) : RestrictedSuspensionContinuation(completion), FunctionBase<Any?> {
    /**
     * With no completion it prints as a lambda description from Reflection; with a completion it
     * falls back to the base text.
     */
    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}

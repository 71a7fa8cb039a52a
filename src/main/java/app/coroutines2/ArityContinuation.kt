/*
 * Intercepting continuation that also reports a fixed arity through FunctionBase, so it can be
 * treated as a function of that arity.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : InterceptingContinuation(completion), FunctionBase<Any?> {
    /**
     * With no completion it prints as a lambda description from Reflection; otherwise it uses the
     * base text.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}

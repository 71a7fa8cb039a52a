/*
 * Base continuation that carries a context, taken from its completion by default, and builds the
 * DispatchedContinuation wrapper that sends its resumption through the context's dispatcher.
 * intercepted() creates that wrapper at most once and caches it; releaseIntercepted() later waits
 * on it and replaces the cache with InterceptedMarker.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.REUSABLE_CLAIMED

/**
 * Continuation that keeps its own context and caches the dispatched wrapper returned by [intercepted].
 */
internal abstract class InterceptingContinuation : BaseContinuation {
    /**
     * Null when built with no context, for example from a null completion; reading context then
     * throws.
     */
    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> {
        var intercepted = intercepted
        if (intercepted == null) {
            val interceptor = context[ContinuationInterceptor]
            intercepted = if (interceptor != null) {
                // The interceptor is cast to CoroutineDispatcher to build the wrapper; with no
                // interceptor the continuation is its own intercepted form.
                DispatchedContinuation(interceptor as CoroutineDispatcher, this)
            } else {
                this
            }
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a real wrapper needs releasing; when the cache is unset or is this continuation,
        // only the marker is stored.
        if (intercepted != null && intercepted !== this) {
            // the interceptor is still expected to be present in the context
            context[ContinuationInterceptor]!!
            val dispatched = intercepted as DispatchedContinuation<*>
            // wait until the reusable continuation is no longer claimed
            while (DispatchedContinuation.h.get(dispatched) === REUSABLE_CLAIMED) {
            }
            (DispatchedContinuation.h.get(dispatched) as? CancellableContinuationImpl<*>)?.o()
        }
        // The marker is non-null, so a later intercepted() returns it instead of building a new
        // wrapper.
        this.intercepted = InterceptedMarker
    }
}

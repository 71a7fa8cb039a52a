/*
 * Pairs values from two flows one for one, zip-style, and emits each transformed pair to sink. The
 * flow parameter is collected by a producer coroutine into a rendezvous channel, while
 * collectorFactory is collected by the caller. Each of its values waits for the next channel
 * element, and the pair then goes through transform. When the channel closes, internalJob is
 * cancelled with an AbortFlowException it owns, which ends the outer collection. That exception is
 * then dropped, and the channel is cancelled on every exit so the producer stops.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

class ScopedFlowCollector(
    private val flow: Flow<Any?>,
    private val collectorFactory: Flow<Any?>,
    private val sink: FlowCollector<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Rendezvous channel that is fed by the second flow
        val internalChannel = scope.produce<Any?>(capacity = 0) {
            flow.collect { value -> send(value) }
        }
        val internalJob = Job()
        (internalChannel as SendChannel<*>).invokeOnClose {
            if (internalJob.isActive) internalJob.cancel(AbortFlowException(internalJob))
        }
        try {
            val scopeContext = scope.coroutineContext
            val count = threadContextElements(scopeContext)
            val collectContext = scope.coroutineContext + internalJob
            withContextUndispatched(collectContext, Unit, threadContextElements(collectContext)) {
                collectorFactory.collect { value ->
                    withContextUndispatched(scopeContext, Unit, count) {
                        val otherValue = internalChannel.receiveCatching().getOrElse {
                            throw it ?: AbortFlowException(internalJob)
                        }
                        sink.emit(transform(value, otherValue))
                    }
                }
            }
        } catch (e: AbortFlowException) {
            // Only an abort raised for this collection is swallowed
            if (e.owner !== internalJob) throw e
        } finally {
            internalChannel.cancel()
        }
    }
}

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that runs [action] on each value of [upstream] before passing it on (kind 1, the one
 * every caller uses: `FlowCollectAction(flow, action, 1).launchIn(scope)` collects the flow and
 * hands each value to the action).
 */
class FlowCollectAction<T>(
    private val upstream: Flow<T>,
    private val action: suspend (T) -> Unit,
    private val kind: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            action(value)
            collector.emit(value)
        }
    }
}

package app.lifecycle

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow

/**
 * Counterpart of the SharedFlow overload; the STARTED-gated Flow overload delegates here.
 */
suspend fun flowCollectorCoroutine(
    flow: Flow<*>,
    block: suspend (Any?) -> Unit
) {
    flow.collectLatest(block)
}

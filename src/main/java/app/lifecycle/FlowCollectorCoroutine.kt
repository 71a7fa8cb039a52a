package app.lifecycle

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Overload without a lifecycle owner; the STARTED-gated SharedFlow overload delegates here.
 */
suspend fun flowCollectorCoroutine(
    flow: SharedFlow<*>,
    block: suspend (Any?) -> Unit
) {
    flow.collectLatest(block)
}

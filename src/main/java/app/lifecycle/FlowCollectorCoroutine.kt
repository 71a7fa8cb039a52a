package app.lifecycle

import kotlinx.coroutines.flow.SharedFlow
import Mc.i0_2

/**
 * Overload without a lifecycle owner; the STARTED-gated SharedFlow overload delegates here.
 */
suspend fun flowCollectorCoroutine(
    flow: SharedFlow<*>,
    block: suspend (Any?) -> Unit
) {
    i0_2.h(flow, block)
}

package app.lifecycle

import Mc.i0_2
import kotlinx.coroutines.flow.Flow

/**
 * Counterpart of the e0_2 overload; the STARTED-gated Flow overload delegates here.
 */
suspend fun flowCollectorCoroutine(
    flow: Flow<*>,
    block: suspend (Any?) -> Unit
) {
    i0_2.h(flow, block)
}

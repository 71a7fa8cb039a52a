package app.lifecycle

import Mc.i0_2
import Mc.k_2

/**
 * Counterpart of the e0_2 overload; the STARTED-gated k_2 overload delegates here.
 */
suspend fun flowCollectorCoroutine(
    flow: k_2<*>,
    block: suspend (Any?) -> Unit
) {
    i0_2.h(flow, block)
}

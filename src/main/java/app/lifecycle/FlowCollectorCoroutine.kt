package app.lifecycle

import Mc.e0_2
import Mc.i0_2

/**
 * Overload without a lifecycle owner; the STARTED-gated e0_2 overload delegates here.
 */
suspend fun flowCollectorCoroutine(
    flow: e0_2<*>,
    block: suspend (Any?) -> Unit
) {
    i0_2.h(flow, block)
}

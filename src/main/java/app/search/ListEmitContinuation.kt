package app.search

import D9.e_2
import K1.d_2
import K1.h1_2
import K1.l0_2
import Mc.l_2

/**
 * Emits exactly one value wrapping an empty list, so no items.
 */
suspend fun <T : Any> l_2<h1_2<T>>.listEmitContinuation() {
    emit(
        h1_2(
            e_2(4, l0_2(emptyList())),
            h1_2.e,
            h1_2.f,
            d_2.g
        )
    )
}

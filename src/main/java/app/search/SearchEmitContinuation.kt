package app.search

import D9.e_2
import K1.d_2
import androidx.paging.PagingData
import K1.l0_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value wrapping an empty list, so no items.
 */
suspend fun <T : Any> FlowCollector<PagingData<T>>.searchEmitContinuation() {
    emit(
        PagingData(
            e_2(4, l0_2(emptyList())),
            PagingData.e,
            PagingData.f,
            d_2.g
        )
    )
}

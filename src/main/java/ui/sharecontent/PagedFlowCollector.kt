/*
 * Maps each page of a paging stream before passing it to a downstream collector. The mode picks
 * the per-item transformer, and both transformers get the same view model.
 */
package ui.sharecontent

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

internal class PagedFlowCollector(
    val collector: FlowCollector<Any?>,
    val op: BaseShareContentViewModel,
    val mode: Int
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Mode 0 selects PagedDataTransformer, and every other value selects
            // RoleRecordingTransformer. A null or non-PagingData value makes the cast throw.
            when (mode) {
                0 -> collector.emit(
                    (value as PagingData<Any>).map(PagedDataTransformer(op))
                )
                else -> collector.emit(
                    (value as PagingData<Any>).map(RoleRecordingTransformer(op))
                )
            }
        }
    }

/*
 * Passes each PagingData snapshot straight to the view model's queryEvents, suspending for as long
 * as that emit does.
 */
package belderel

import androidx.paging.PagingData

import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel

class BeldeRelEmitCoroutine(
    val viewModel: BeldeRelStatisticViewModel
) {

    suspend fun emit(event: PagingData<StoryViewStatisticItem>) {
        viewModel.queryEvents.emit(event)
    }
}

package belderel

import K1.h1_2

import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel

class BeldeRelEmitCoroutine(
    val viewModel: BeldeRelStatisticViewModel
) {

    suspend fun emit(event: h1_2<StoryViewStatisticItem>) {
        // Suspending, so it must be called from a coroutine. The event is passed on unchanged.
        viewModel.queryEvents.emit(event)
    }
}

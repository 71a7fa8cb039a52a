package app.navigation6

import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectEvvoDor(fragment: SingleEvvoDorFragment) {
    val viewModel = fragment.viewModelLazy.value as SingleEvvoDorViewModel

    // collectLatest cancels handling of an older state once a newer one arrives, so only the
    // latest state finishes.
    viewModel.pendingStateFlow.collectLatest(SingleEvvoDorUpdateCollector(fragment))
}

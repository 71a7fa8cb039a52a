/*
 * Suspends while collecting the view model's screen state, handing each value to ViewStateHandler
 * branch 0, so handling of a superseded value is cancelled.
 */
package app.ui.flows

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BaseBottomDialogFragment.collectScreenState() {
    val sharedFlow = viewModel
        .screenState
    sharedFlow.collectLatest(ViewStateHandler(this, BaseBottomDialogFragment::class.java, "onScreenState", "onScreenState(Lcom/torribex/live/presentation/viewmodels/base/ScreenState;)V", 0))
}

/*
 * Passes each screen state from the dialog's view model to its onScreenState; collectLatest
 * cancels an unfinished handler when a newer state arrives.
 */
package app.ui.flows

import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import kotlinx.coroutines.flow.collectLatest

internal class DialogScreenStateCollector(
    private val fragment: BaseDialogFragment
) {

    suspend fun collect() {
        val screenStateFlow = fragment.viewModel.screenState
        screenStateFlow.collectLatest(fragment::onScreenState)
    }
}

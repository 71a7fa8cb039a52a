/*
 * Passes each screen state from a fragment's view model to its onScreenState, with collectLatest
 * dropping a stale handler for newer states.
 */
package app.ui.flows

import com.torribex.live.presentation.fragments.base.BaseFragment
import kotlinx.coroutines.flow.collectLatest

internal class FragmentScreenStateCollector(
    private val fragment: BaseFragment
) {

    suspend fun collect() {
        val screenStateFlow = fragment.viewModel.screenState
        screenStateFlow.collectLatest(fragment::onScreenState)
    }
}

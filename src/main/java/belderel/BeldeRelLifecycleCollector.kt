/*
 * While the fragment is at least STARTED, streams the view model's statistics into the adapter;
 * collectLatest drops an unfinished submitData when a newer snapshot comes.
 */
package belderel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticFragment

import kotlinx.coroutines.flow.collectLatest

class BeldeRelLifecycleCollector(
    val fragment: BeldeRelStatisticFragment
) {

    suspend fun collect() {
        // The block restarts on each return to STARTED and is cancelled on STOP.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.viewModelDelegate.value
            val adapter = fragment.adapterDelegate.value
            viewModel.statistics.collectLatest(adapter::submitData)
        }
    }
}

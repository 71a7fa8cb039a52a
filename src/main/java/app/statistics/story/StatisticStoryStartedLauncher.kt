/*
 * Pushes each view-model state into the fragment's statistic views, collecting only while the
 * fragment is at least STARTED.
 */
package app.statistics.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment

class StatisticStoryStartedLauncher(
    private val fragment: StatisticStoryFragment,
) {

    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the collection below STARTED and restarts it on return, so
        // invoke suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.state.collect { p ->
                fragment.setStatistic(p)
            }
        }
    }
}

/*
 * Runs the story list collector while the fragment is started, cancelling it on stop and
 * restarting it on each new start.
 */
package app.statistics.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment

class StatisticStoryStateCollector(
    private val fragment: StatisticStoryFragment,
) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StatisticStoryListCollector(fragment)()
        }
    }
}

/*
 * Submits the view model's links to the story adapter only while the fragment is started; collect
 * suspends until the fragment is destroyed.
 */
package app.statistics.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment

class StoryListLifecycleCollector(
    private val fragment: StatisticStoryFragment
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StoryListSubmitCollector(fragment).collect()
        }
    }
}

/*
 * Submits each list emitted by the view model's links flow to the story adapter.
 */
package app.statistics.story

import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment

class StoryListSubmitCollector(
    private val fragment: StatisticStoryFragment,
) {

    suspend fun collect() {
        fragment.viewModel.links.collect(fragment.storyAdapter::submitList)
    }
}

/*
 * Feeds the fragment's statistics adapter from the view model's events flow. It suspends for as
 * long as the collection runs.
 */
package app.statistics.story

import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment

class StatisticStoryListCollector(
    private val fragment: StatisticStoryFragment,
) {

    suspend operator fun invoke() {
        // Each emission replaces the list.
        fragment.viewModel.events.collect { p->
            fragment.statisticAdapter.submitList(p)
        }
    }
}

package app.statistics.story

import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import statistic.StatisticSectionAdapter

class StatisticStoryListCollector(
    private val fragment: StatisticStoryFragment,
) {

    suspend operator fun invoke() {
        // Each emission replaces the list; statisticAdapter must hold a StatisticSectionAdapter or
        // the cast throws.
        fragment.viewModel.events.collect { p->
            (fragment.statisticAdapter.value as StatisticSectionAdapter).submitList(p)
        }
    }
}

package app.statistics.story

import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryState

/**
 * Shows the story's counters (StatisticStoryStartedLauncher calls it for each state); each
 * counter's label comes from its view's statisticType in the layout.
 */
fun StatisticStoryFragment.setStatistic(state: StatisticStoryState) {
    binding.statComments.setValue(state.viewsQuantity)
    binding.statFave.setValue(state.viewsSubQuantity)
    binding.statLike.setValue(state.viewsUnsubQuantity)
    binding.statMarks.setValue(state.answersQuantity)
    binding.statPrioritize.setValue(state.shareQuantity)
    binding.statRepost.setValue(state.subsQuantity)
}

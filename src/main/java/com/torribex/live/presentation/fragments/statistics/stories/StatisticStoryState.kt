package com.torribex.live.presentation.fragments.statistics.stories

/**
 * The counters of one story media's statistics, as the server counted them (StoryStatisticLoader
 * builds it from the answer; the screen shows each in its own StatisticItemView).
 */
data class StatisticStoryState(
    val viewsQuantity: Int,
    val viewsSubQuantity: Int,
    val viewsUnsubQuantity: Int,
    val answersQuantity: Int,
    val shareQuantity: Int,
    val subsQuantity: Int,
)

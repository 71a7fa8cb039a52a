package com.torribex.live.presentation.fragments.statistics.posts

import com.torribex.live.domain.models.statistic.PostStatistic
import statistic.StatisticListMapper
import statistics.StatisticPostUiModel
import statistic.UiModel

/**
 * What StatisticPostViewModel.state emits: the post's statistic and its link rows (a header and
 * one row per link, none when the statistic has no links), and its counts as the screen shows them.
 */
data class StatisticPostState(val statistic: PostStatistic) {
    val links: List<UiModel> = statistic.linksRedirects?.let(StatisticListMapper::fromRedirects) ?: listOf()
    val counts = with(statistic) { StatisticPostUiModel(views, subscribersViews, nonSubscribersViews, share, likes, comments) }
}

package com.torribex.live.presentation.fragments.statistics.stories

import com.torribex.live.domain.models.statistic.StatisticReaction

/**
 * One reaction of the story's reactions list: the sticker's image and how often it was sent.
 */
class StatisticReactionUiModel(reaction: StatisticReaction) {
    val imageUrl = reaction.stickerEmojyUrl
    val count = reaction.count
}

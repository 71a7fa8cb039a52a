/*
 * Maps a reaction's sticker URL and count to the domain StatisticReaction, leaving both values
 * unchanged.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticReaction

data class StatisticReactionData(
    val stickerEmojyUrl: String,
    val count: Int
) {

    fun toStatisticReaction() = StatisticReaction(stickerEmojyUrl, count)
}

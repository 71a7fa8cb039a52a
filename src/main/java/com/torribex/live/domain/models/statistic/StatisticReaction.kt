/*
 * Holds a sticker emoji URL paired with an integer count as an immutable value.
 */
package com.torribex.live.domain.models.statistic

data class StatisticReaction(
    val stickerEmojyUrl: String,
    val count: Int
)

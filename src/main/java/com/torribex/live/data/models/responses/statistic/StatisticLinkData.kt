/*
 * Maps a link's redirect count, type and address to the domain StatisticLink, in that positional
 * order.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticLink

data class StatisticLinkData(
    val count: Int,
    val type: String,
    val link: String
) {

    fun toStatisticLink() = StatisticLink(count, type, link)
}

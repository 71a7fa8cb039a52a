/*
 * One link entry: its count, a type string and the link itself.
 */
package com.torribex.live.domain.models.statistic

data class StatisticLink(
    val count: Int,
    val type: String,
    val link: String,
)

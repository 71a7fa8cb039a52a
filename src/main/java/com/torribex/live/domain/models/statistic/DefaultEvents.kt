/*
 * Pairs an Int count with a list of StatisticDefaultEvent entries.
 */
package com.torribex.live.domain.models.statistic

data class DefaultEvents(
    val count: Int,
    val defaultEvents: List<StatisticDefaultEvent>,
)

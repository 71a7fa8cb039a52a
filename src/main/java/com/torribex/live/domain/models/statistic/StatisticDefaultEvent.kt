/*
 * Pairs an event name with its Int count; data-class equality compares both.
 */
package com.torribex.live.domain.models.statistic

data class StatisticDefaultEvent(
    val eventName: String,
    val count: Int,
)

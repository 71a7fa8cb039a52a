/*
 * Converts a named event and its count to the domain StatisticDefaultEvent, copying both fields
 * unchanged.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticDefaultEvent

data class StatisticDefaultEventData(
    val eventName: String,
    val count: Int
) {

    fun toStatisticDefaultEvents() = StatisticDefaultEvent(eventName, count)
}

/*
 * Pairs a count with a list of test answers; nothing here checks the count against the list size.
 */
package com.torribex.live.domain.models.statistic

data class StatisticTestAnswers(
    val count: Int,
    val answers: List<StatisticTestAnswer>
)

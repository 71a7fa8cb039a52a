/*
 * Groups a count with a list of survey answers; nothing here ties the count to the list size.
 */
package com.torribex.live.domain.models.statistic

data class StatisticSurveyAnswers(
    val count: Int,
    val answers: List<StatisticSurveyAnswer>
)

/*
 * Maps a survey's answer count and answer list to the domain StatisticSurveyAnswers.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticSurveyAnswers

data class StatisticSurveyAnswersData(
    val count: Int,
    val answers: List<StatisticSurveyAnswerData>?,
) {

    fun toSurveyAnswers() = StatisticSurveyAnswers(
        count,
        answers?.map { it.toSurveyAnswer() } ?: listOf()
    )
}

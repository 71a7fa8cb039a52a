/*
 * Maps one survey answer's id, text and vote count to StatisticSurveyAnswer;
 * StatisticSurveyAnswersData calls this for each answer.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticSurveyAnswer

data class StatisticSurveyAnswerData(
    val uuid: String,
    val text: String,
    val votesCount: Int,
) {

    fun toSurveyAnswer() = StatisticSurveyAnswer(uuid, text, votesCount)
}

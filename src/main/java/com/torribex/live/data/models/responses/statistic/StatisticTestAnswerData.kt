/*
 * Carries one answer option of a test statistic as parsed data and copies it into the domain
 * StatisticTestAnswer.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticTestAnswer

data class StatisticTestAnswerData(
    val uuid: String,
    val text: String,
    val votesCount: String,
    val isRight: Boolean
) {
    /**
     * Copies every field unchanged, so votesCount stays a String here.
     */
    fun toTestAnswer(): StatisticTestAnswer {
        return StatisticTestAnswer(
            uuid = uuid,
            text = text,
            votesCount = votesCount,
            isRight = isRight
        )
    }
}

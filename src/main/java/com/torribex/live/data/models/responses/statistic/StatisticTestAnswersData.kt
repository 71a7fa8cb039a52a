/*
 * Wraps the test answer options and their count, and converts them to the domain
 * StatisticTestAnswers through each item's toTestAnswer.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StatisticTestAnswers

data class StatisticTestAnswersData(
    val count: Int,
    val answers: List<StatisticTestAnswerData>?
) {
    /**
     * A null answers list becomes an empty list, so the domain side always gets a list. The count
     * is passed through as given and is not recomputed from the list size.
     */
    fun toTestAnswers(): StatisticTestAnswers {
        return StatisticTestAnswers(
            count = count,
            answers = answers?.map { it.toTestAnswer() } ?: listOf()
        )
    }
}

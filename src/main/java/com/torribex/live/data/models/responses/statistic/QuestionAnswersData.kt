/*
 * Wraps an answer count and converts it to the domain QuestionAnswers.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.QuestionAnswers

data class QuestionAnswersData(val count: Int
) {
    fun toQuestionAnswers() = QuestionAnswers(count)
}

/*
 * Wraps a single Int count in a data class.
 */
package com.torribex.live.domain.models.statistic

data class QuestionAnswers(
    val count: Int,
)

/*
 * Holds one survey answer's identifier, text and integer vote count as an immutable value.
 */
package com.torribex.live.domain.models.statistic

data class StatisticSurveyAnswer(
    val uuid: String,
    val text: String,
    val votesCount: Int
)

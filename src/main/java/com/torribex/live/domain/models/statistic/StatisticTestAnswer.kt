/*
 * Holds a test answer's identifier, text and correctness flag, with its vote count kept as a
 * String.
 */
package com.torribex.live.domain.models.statistic

data class StatisticTestAnswer(
    val uuid: String,
    val text: String,
    val votesCount: String,
    val isRight: Boolean
)

/*
 * Count plus a nullable StatisticLink list; callers must handle null apart from empty.
 */
package com.torribex.live.domain.models.statistic

data class LinksRedirects(
    val count: Int,
    val links: List<StatisticLink>?,
)

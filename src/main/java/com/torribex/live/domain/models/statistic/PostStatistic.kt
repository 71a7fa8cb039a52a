/*
 * Per-post Int counters plus a nullable linksRedirects, so redirect data may be absent entirely.
 */
package com.torribex.live.domain.models.statistic

data class PostStatistic(
    val views: Int,
    val subscribersViews: Int,
    val nonSubscribersViews: Int,
    val share: Int,
    val likes: Int,
    val comments: Int,
    val linksRedirects: LinksRedirects?,
)

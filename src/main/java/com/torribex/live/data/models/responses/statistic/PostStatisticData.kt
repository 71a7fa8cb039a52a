/*
 * Maps per-post statistics to the domain PostStatistic, passing the six counts through unchanged
 * and converting the nested redirects.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.PostStatistic

data class PostStatisticData(
    val viewsCount: Int,
    val subscribersViews: Int,
    val nonSubscribersViews: Int,
    val sharesCount: Int,
    val likesCount: Int,
    val commentsCount: Int,
    val linksRedirects: LinksRedirectsData?
) {

    /**
     * The arguments are positional, so their order must match PostStatistic's constructor; a null
     * linksRedirects gives null.
     */
    fun toPostStatistic() = PostStatistic(
        viewsCount,
        subscribersViews,
        nonSubscribersViews,
        sharesCount,
        likesCount,
        commentsCount,
        linksRedirects?.toLinksRedirects()
    )
}

/*
 * Converts a redirect count and its optional list of links to the domain LinksRedirects model; a
 * null list stays null.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.LinksRedirects

data class LinksRedirectsData(
    val count: Int,
    val links: List<StatisticLinkData>?
) {

    fun toLinksRedirects() =
        LinksRedirects(count, links?.map { it.toStatisticLink() })
}

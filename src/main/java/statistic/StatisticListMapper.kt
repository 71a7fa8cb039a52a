/*
 * Turns a LinksRedirects into list rows: a links header carrying the total count, followed by one
 * LinkUiModel per link.
 */
package statistic

import app.stories2.BaseViewModel
import com.torribex.live.domain.models.statistic.LinksRedirects

abstract class StatisticListMapper : BaseViewModel() {

    companion object {
        @JvmStatic
        fun fromRedirects(redirects: LinksRedirects): List<UiModel> {
            // Null links give an empty list with no header, while an empty non-null list still
            // yields the header alone.
            if (redirects.links == null) {
                return listOf()
            }

            // The header amount is redirects.count, not the number of links mapped below.
            val header = HeaderLinkUiModel(redirects.count)
            val activity = redirects.links!!.map { LinkUiModel(it) }

            return listOf(header, *activity.toTypedArray())
        }
    }

}

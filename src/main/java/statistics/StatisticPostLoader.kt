/*
 * Fetches a post's statistics by its UUID and publishes them to the view model: mapped link
 * redirects on mutableEvents, counters on mutableState.
 */
package statistics

import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostViewModel
import statistic.StatisticListMapper

public class StatisticPostLoader(
  private val model: StatisticPostViewModel,
) {
  public suspend fun load() {
    val stat = model.repository.api.getPostStatistic(model.args.postUuid)
    val linksRedirects = stat.linksRedirects

    // With null redirects no event is emitted, but the counters still are.
    if (linksRedirects != null) {
      val statisticList = StatisticListMapper.fromRedirects(linksRedirects)
      model.mutableEvents.emit(statisticList)
    }

    val uiState = StatisticPostUiModel(stat.views, stat.subscribersViews, stat.nonSubscribersViews, stat.share, stat.likes, stat.comments)
    model.mutableState.emit(uiState)
  }
}

/*
 * Feeds the view model's events into a ViewStateHandler bound to the fragment's
 * setLinksStatistic(List) method; collectLatest drops work on an older event once a newer one
 * arrives.
 */
package statistics

import kotlinx.coroutines.flow.collectLatest
import app.ui.flows.ViewStateHandler
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment

public class LinksStatisticCollector(
  private val fragment: StatisticPostFragment,
) {
  public suspend fun collect() {
    val model = fragment.viewModel
    val viewStateHandler = ViewStateHandler(fragment,
            StatisticPostFragment::class.java,
            "setLinksStatistic",
            "setLinksStatistic(Ljava/util/List;)V",
            10)
    model.events.collectLatest(viewStateHandler)
  }
}

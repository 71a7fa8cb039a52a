/*
 * Collects the view model's state, wrapped in a SwitchingFlow, and hands each value to a
 * ViewStateHandler bound to the fragment's setStatistic(StatisticPostUiModel) method.
 * collectLatest cancels handling of a value once a newer one arrives.
 */
package statistics

import kotlinx.coroutines.flow.collectLatest
import app.ui.flows.ViewStateHandler
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment
import direct.dialog.SwitchingFlow

public class StatisticPostStatisticCollector(
  private val fragment: StatisticPostFragment,
) {
  public suspend fun collect() {
    val model = fragment.viewModel
    val flow = SwitchingFlow(model.state, 2)
    val viewStateHandler = ViewStateHandler(fragment,
            StatisticPostFragment::class.java,
            "setStatistic",
            "setStatistic(Lcom/torribex/live/presentation/fragments/statistics/posts/StatisticPostUiModel;)V",
            9)
    flow.collectLatest(viewStateHandler)
  }
}

/*
 * Each invoke builds a new StatisticListAdapter from two StatisticItemDelegate instances and
 * returns it typed as Any, so callers cast it; DEFAULT shares one provider.
 */
package statistics

import statistic.StatisticItemDelegate
import statistic.StatisticListAdapter
import ui.adapters.AdapterDelegate

public class StatisticTabsProvider : () -> Any {
  public override fun invoke(): Any {
    val delegates: Array<AdapterDelegate> = arrayOf(StatisticItemDelegate(8), StatisticItemDelegate(9))
    val adapter = StatisticListAdapter(*delegates)
    return adapter
  }

  public companion object {
    public val DEFAULT: StatisticTabsProvider = StatisticTabsProvider()
  }
}

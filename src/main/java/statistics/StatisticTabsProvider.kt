package statistics

import app.adapters.ItemViewHolderFactory
import statistic.DelegationAdapter
import ui.adapters.AdapterDelegate

/**
 * Each call builds a new adapter; DEFAULT shares the provider, not an adapter.
 */
public class StatisticTabsProvider : () -> Any {
  public override fun invoke(): Any {
    val delegates: Array<AdapterDelegate> = arrayOf(ItemViewHolderFactory(8), ItemViewHolderFactory(9))
    val adapter = DelegationAdapter(delegates)
    return adapter
  }

  public companion object {
    public val DEFAULT: StatisticTabsProvider = StatisticTabsProvider()
  }
}

/*
 * Builds the adapter for a statistics list on demand. Section 0 gives a story adapter and any
 * other section gives a list adapter with two item delegates. The companion keeps one ready-made
 * factory for each case.
 */
package app.statistics.story

import app.adapters.ItemViewHolderFactory
import statistic.StatisticItemDelegate
import statistic.StatisticListAdapter

class StatisticAdapterFactory(
    private val section: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when(section) {
            0 -> {
                StatisticStoryAdapter(ItemViewHolderFactory(10))
            }
            else -> {
                StatisticListAdapter(StatisticItemDelegate(8), StatisticItemDelegate(9))
            }
        }
    }

    companion object {

        val sectionFactory = StatisticAdapterFactory(0)
        val listFactory = StatisticAdapterFactory(1)
    }
}

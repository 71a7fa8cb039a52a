/*
 * Restarts StatisticPostStatisticCollector each time the fragment reaches STARTED and cancels it
 * below STARTED, so state is collected only while visible; suspends until destroyed.
 */
package statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment

public class StatisticStatePostCollector(
  private val fragment: StatisticPostFragment,
) {
  public suspend fun collect() {
    val state = Lifecycle.State.STARTED
    fragment.repeatOnLifecycle(state) {
      StatisticPostStatisticCollector(fragment).collect()
    }
  }
}

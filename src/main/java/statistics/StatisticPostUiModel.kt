/*
 * Holds the six per-post counters that StatisticPostLoader emits as state.
 */
package statistics

public data class StatisticPostUiModel(
  val views: Int,
  val subscribersViews: Int,
  val nonSubscribersViews: Int,
  val share: Int,
  val likes: Int,
  val comments: Int,
)

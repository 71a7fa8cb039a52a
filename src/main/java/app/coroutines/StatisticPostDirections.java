/*
 * Wraps a StatisticPostArgs as a ScreenDirections value; the args are stored as given, with no
 * null check.
 */
package app.coroutines;

import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

public final class StatisticPostDirections implements ScreenDirections {
  public final StatisticPostArgs args;

  public StatisticPostDirections(StatisticPostArgs $args) {
    this.args = $args;
  }
}

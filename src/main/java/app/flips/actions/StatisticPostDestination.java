/*
 * FlipsEvent that carries a StatisticPostArgs value unchanged to whatever handles the event.
 */
package app.flips.actions;

import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

public final class StatisticPostDestination implements FlipsEvent {
    public final StatisticPostArgs args;

    public StatisticPostDestination(StatisticPostArgs args) {
        this.args = args;
    }
}

/*
 * Exposes one StatisticStoryArgs value as a StatisticStoryProvider. The final field is set once in
 * the constructor.
 */
package app.feed.stories;

import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs;

public final class StatisticStoryWrapper implements StatisticStoryProvider {
    public final StatisticStoryArgs statisticStoryArgs;

    public StatisticStoryWrapper(StatisticStoryArgs statisticstoryargs) {
        statisticStoryArgs = statisticstoryargs;
    }
}

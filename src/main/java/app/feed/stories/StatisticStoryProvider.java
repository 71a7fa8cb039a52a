/*
 * Marker interface with no members; StatisticStoryWrapper implements it.
 */
package app.feed.stories;

public interface StatisticStoryProvider {
}

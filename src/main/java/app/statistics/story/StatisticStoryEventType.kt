package app.statistics.story

/**
 * The story's default events (the server's event names, see StoryStatisticLoader) and the words a
 * statistic row shows for each.
 */
enum class StatisticStoryEventType(val label: String) {
    HOLD_LESS("Held briefly"),
    HOLD_MORE("Held long"),
    EXITS("Exits"),
    VIEWED("Seen"),
    SWITCHED("Switched to the next story"),
}

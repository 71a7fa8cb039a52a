package statisticstories

/**
 * The injector of StatisticStoryFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_StatisticStoryFragment casts its component to it before it takes the fragment's bindings.
 */
interface StatisticStoryEntryPoint

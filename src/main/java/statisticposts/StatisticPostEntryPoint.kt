package statisticposts

/**
 * The injector of StatisticPostFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_StatisticPostFragment casts its component to it before it takes the fragment's bindings.
 */
interface StatisticPostEntryPoint

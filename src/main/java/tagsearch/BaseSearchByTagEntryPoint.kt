package tagsearch

/**
 * The injector of BaseSearchByTagFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_BaseSearchByTagFragment casts its component to it before it takes the fragment's bindings.
 */
interface BaseSearchByTagEntryPoint

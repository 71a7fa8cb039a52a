package tagsearch

/**
 * The injector of SearchByTagFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SearchByTagFragment casts its component to it before it takes the fragment's bindings.
 */
interface SearchByTagEntryPoint

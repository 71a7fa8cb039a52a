package search

/**
 * The injector of SearchFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SearchFragment casts its component to it before it takes the fragment's bindings.
 */
interface SearchEntryPoint

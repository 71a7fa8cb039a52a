package search

/**
 * The injector of SearchContentFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SearchContentFragment casts its component to it before it takes the fragment's bindings.
 */
interface SearchContentEntryPoint

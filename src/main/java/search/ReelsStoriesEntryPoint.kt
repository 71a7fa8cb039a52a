package search

/**
 * The injector of ReelsStoriesFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ReelsStoriesFragment casts its component to it before it takes the fragment's bindings.
 */
interface ReelsStoriesEntryPoint

package fragments

/**
 * The injector of ProfileStoriesFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ProfileStoriesFragment casts its component to it before it takes the fragment's bindings.
 */
interface ProfileStoriesEntryPoint

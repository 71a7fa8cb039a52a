package stories

/**
 * The injector of SingleMediaStoryFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SingleMediaStoryFragment casts its component to it before it takes the fragment's bindings.
 */
interface StoryEntryPoint

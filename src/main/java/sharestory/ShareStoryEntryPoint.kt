package sharestory

/**
 * The injector of ShareStoryFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ShareStoryFragment casts its component to it before it takes the fragment's bindings.
 */
interface ShareStoryEntryPoint

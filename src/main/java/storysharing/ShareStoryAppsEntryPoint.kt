package storysharing

/**
 * The injector of ShareStoryAppsDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ShareStoryAppsDialog casts its component to it before it takes the fragment's bindings.
 */
interface ShareStoryAppsEntryPoint

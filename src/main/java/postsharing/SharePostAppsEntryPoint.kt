package postsharing

/**
 * The injector of SharePostAppsDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SharePostAppsDialog casts its component to it before it takes the fragment's bindings.
 */
interface SharePostAppsEntryPoint

package videosharing

/**
 * The injector of ShareVideoAppsDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ShareVideoAppsDialog casts its component to it before it takes the fragment's bindings.
 */
interface ShareVideoAppsEntryPoint

package flipsshare

/**
 * The injector of ShareFlipsAppsDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ShareFlipsAppsDialog casts its component to it before it takes the fragment's bindings.
 */
interface FlipsShareComponent

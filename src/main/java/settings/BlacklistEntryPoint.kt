package settings

/**
 * The injector of BlacklistFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_BlacklistFragment casts its component to it before it takes the fragment's bindings.
 */
interface BlacklistEntryPoint

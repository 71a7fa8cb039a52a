package settings

/**
 * The injector of AlbevikFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_AlbevikFragment casts its component to it before it takes the fragment's bindings.
 */
interface GraylistEntryPoint

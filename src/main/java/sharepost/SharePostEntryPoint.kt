package sharepost

/**
 * The injector of SharePostFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SharePostFragment casts its component to it before it takes the fragment's bindings.
 */
interface SharePostEntryPoint

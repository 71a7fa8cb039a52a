package settings

/**
 * The injector of DeleteCounterFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_DeleteCounterFragment casts its component to it before it takes the fragment's bindings.
 */
interface DeleteCounterEntryPoint

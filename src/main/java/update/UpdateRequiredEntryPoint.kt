package update

/**
 * The injector of UpdateRequiredFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_UpdateRequiredFragment casts its component to it before it takes the fragment's bindings.
 */
interface UpdateRequiredEntryPoint

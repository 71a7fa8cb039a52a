package profile

/**
 * The injector of ProfileOtherFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ProfileOtherFragment casts its component to it before it takes the fragment's bindings.
 */
interface ProfileOtherEntryPoint

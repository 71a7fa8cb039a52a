package renrotix

/**
 * The injector of RenroTixFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RenroTixFragment casts its component to it before it takes the fragment's bindings.
 */
interface RenroTixEntryPoint

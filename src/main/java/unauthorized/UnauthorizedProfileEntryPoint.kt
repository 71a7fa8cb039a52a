package unauthorized

/**
 * The injector of UnauthorizedProfileFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_UnauthorizedProfileFragment casts its component to it before it takes the fragment's bindings.
 */
interface UnauthorizedProfileEntryPoint

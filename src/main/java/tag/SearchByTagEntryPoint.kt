package tag

/**
 * The injector of UnauthorizedSearchByTagFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_UnauthorizedSearchByTagFragment casts its component to it before it takes the fragment's bindings.
 */
interface SearchByTagEntryPoint

package content

/**
 * The injector of AddContentFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_AddContentFragment casts its component to it before it takes the fragment's bindings.
 */
interface AddContentEntryPoint

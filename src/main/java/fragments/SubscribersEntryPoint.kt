package fragments

/**
 * The injector of SubscribersFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SubscribersFragment casts its component to it before it takes the fragment's bindings.
 */
interface SubscribersEntryPoint

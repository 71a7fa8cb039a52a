package fragments

/**
 * The injector of SubscriptionsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SubscriptionsFragment casts its component to it before it takes the fragment's bindings.
 */
interface SubscriptionsEntryPoint

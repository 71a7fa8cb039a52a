package actions

/**
 * The injector of SubscriptionRequestsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SubscriptionRequestsFragment casts its component to it before it takes the fragment's bindings.
 */
interface SubscriptionRequestsEntryPoint

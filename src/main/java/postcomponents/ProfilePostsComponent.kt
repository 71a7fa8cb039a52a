package postcomponents

/**
 * The injector of ProfilePostsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ProfilePostsFragment casts its component to it before it takes the fragment's bindings.
 */
interface ProfilePostsComponent

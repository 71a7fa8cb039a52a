package peoplelikes

/**
 * The injector of PeopleLikeFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_PeopleLikeFragment casts its component to it before it takes the fragment's bindings.
 */
interface PeopleLikeFragmentComponent

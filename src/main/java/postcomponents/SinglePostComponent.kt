package postcomponents

/**
 * The injector of SinglePostFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SinglePostFragment casts its component to it before it takes the fragment's bindings.
 */
interface SinglePostComponent

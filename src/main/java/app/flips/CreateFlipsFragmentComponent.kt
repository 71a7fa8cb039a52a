package app.flips

/**
 * The injector of CreateFlipsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_CreateFlipsFragment casts its component to it before it takes the fragment's bindings.
 */
interface CreateFlipsFragmentComponent

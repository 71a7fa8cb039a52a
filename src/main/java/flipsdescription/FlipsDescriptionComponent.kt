package flipsdescription

/**
 * The injector of FlipsDescriptionFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_FlipsDescriptionFragment casts its component to it before it takes the fragment's bindings.
 */
interface FlipsDescriptionComponent

package flipsviewing

/**
 * The injector of ProfileFlipsViewingFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ProfileFlipsViewingFragment casts its component to it before it takes the fragment's bindings.
 */
interface ProfileFlipsComponent

package app.content

/**
 * The injector of ChooseStoryCoverFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ChooseStoryCoverFragment casts its component to it before it takes the
 * chooser's bindings.
 */
interface ChooseStoryCoverComponent

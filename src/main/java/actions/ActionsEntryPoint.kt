package actions

/**
 * The injector of ActionsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ActionsFragment casts its component to it before it takes the fragment's bindings.
 */
interface ActionsEntryPoint

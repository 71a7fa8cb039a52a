package ui

/**
 * The injector of EditStoryCoverDialogFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_EditStoryCoverDialogFragment casts its component to it before it takes the fragment's bindings.
 */
interface EditStoryCoverEntryPoint

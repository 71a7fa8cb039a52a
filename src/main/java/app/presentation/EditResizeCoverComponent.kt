package app.presentation

/**
 * The injector of EditResizeStoryCoverDialog: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_EditResizeStoryCoverDialog casts its component to it before it takes the
 * dialog's bindings.
 */
interface EditResizeCoverComponent

package app.presentation

/**
 * The injector of ResizePhotoStoryCoverDialog: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ResizePhotoStoryCoverDialog casts its component to it before it takes the
 * dialog's bindings.
 */
interface ResizePhotoCoverComponent

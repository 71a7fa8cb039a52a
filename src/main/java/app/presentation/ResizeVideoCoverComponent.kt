package app.presentation

/**
 * The injector of ResizeVideoStoryCoverDialog: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ResizeVideoStoryCoverDialog casts its component to it before it takes the
 * dialog's bindings.
 */
interface ResizeVideoCoverComponent

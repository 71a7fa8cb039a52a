package app.content.picker

/**
 * The injector of UpdateLinkContentFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_UpdateLinkContentFragment casts its component to it.
 */
interface UpdateLinkContentComponent

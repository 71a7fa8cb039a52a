package app.content

/**
 * The injector of AddStoryContentFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_AddStoryContentFragment casts its component to it.
 */
interface AddStoryContentComponent

package app.content

/**
 * The injector of AddPhotoContentFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_AddPhotoContentFragment casts its component to it.
 */
interface AddPhotoContentComponent

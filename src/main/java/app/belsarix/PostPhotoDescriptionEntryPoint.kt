package app.belsarix

/**
 * The injector of PostPhotoDescriptionFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_PostPhotoDescriptionFragment casts its component to it.
 */
interface PostPhotoDescriptionEntryPoint

package app.belsarix

/**
 * The injector of PostPhotoScaleFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_PostPhotoScaleFragment casts its component to it.
 */
interface PostPhotoScaleEntryPoint

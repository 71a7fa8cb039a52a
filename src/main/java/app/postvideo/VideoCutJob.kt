package app.postvideo

/**
 * The injector of PostVideoScaleFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_PostVideoScaleFragment casts its component to it.
 */
interface VideoCutJob

package app.postvideo

/**
 * The injector of PostVideoDescriptionFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_PostVideoDescriptionFragment casts its component to it.
 */
interface PostVideoDescriptionComponent

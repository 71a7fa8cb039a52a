package app.postvideo

/**
 * The injector of EditPostVideoDescriptionFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_EditPostVideoDescriptionFragment casts its component to it.
 */
interface EditPostVideoDescriptionComponent

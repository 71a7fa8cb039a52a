package app.post.content

/**
 * The injector of SelectProfileFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_SelectProfileFragment casts its component to it.
 */
interface SelectProfileEntryPoint

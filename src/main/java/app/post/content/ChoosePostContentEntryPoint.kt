package app.post.content

/**
 * The injector of ChoosePostContentFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ChoosePostContentFragment casts its component to it.
 */
interface ChoosePostContentEntryPoint

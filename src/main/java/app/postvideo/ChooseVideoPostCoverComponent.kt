package app.postvideo

/**
 * The injector of ChooseVideoPostCoverFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ChooseVideoPostCoverFragment casts its component to it.
 */
interface ChooseVideoPostCoverComponent

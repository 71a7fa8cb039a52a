package app.postvideo

/**
 * The injector of ChooseVideoFlipsCoverFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ChooseVideoFlipsCoverFragment casts its component to it.
 */
interface ChooseVideoFlipsCoverComponent

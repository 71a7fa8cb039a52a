package app.content.picker

/**
 * The injector of ChooseStoryContentFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ChooseStoryContentFragment casts its component to it.
 */
interface ChooseStoryContentComponent

package app.story

/**
 * The injector of ChooseStoryVideoCoverFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_ChooseStoryVideoCoverFragment casts its component to it before it takes
 * the fragment's bindings.
 */
interface ChooseStoryVideoCoverComponent

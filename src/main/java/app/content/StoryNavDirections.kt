package app.content

/**
 * The injector of StoryPhotoEditorFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_StoryPhotoEditorFragment casts its component to it.
 */
interface StoryNavDirections

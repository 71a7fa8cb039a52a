package app.belsarix

/**
 * The injector of PostPhotoAddFriendsFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_PostPhotoAddFriendsFragment casts its component to it.
 */
interface PostPhotoAddFriendsEntryPoint

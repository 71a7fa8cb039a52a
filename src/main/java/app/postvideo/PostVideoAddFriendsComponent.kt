package app.postvideo

/**
 * The injector of PostVideoAddFriendsFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_PostVideoAddFriendsFragment casts its component to it.
 */
interface PostVideoAddFriendsComponent

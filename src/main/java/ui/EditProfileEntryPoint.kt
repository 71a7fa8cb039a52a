package ui

/**
 * The injector of EditProfileFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_EditProfileFragment casts its component to it before it takes the fragment's bindings.
 */
interface EditProfileEntryPoint

package ui

/**
 * The injector of ChangePhotoFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ChangePhotoFragment casts its component to it before it takes the fragment's bindings.
 */
interface ChangePhotoEntryPoint

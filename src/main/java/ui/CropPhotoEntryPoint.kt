package ui

/**
 * The injector of CropPhotoFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_CropPhotoFragment casts its component to it before it takes the fragment's bindings.
 */
interface CropPhotoEntryPoint

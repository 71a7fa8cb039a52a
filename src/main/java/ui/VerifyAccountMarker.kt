package ui

/**
 * The injector of VerifyAccountFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_VerifyAccountFragment casts its component to it before it takes the fragment's bindings.
 */
interface VerifyAccountMarker

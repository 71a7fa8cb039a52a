package ui

/**
 * The injector of PrivacyFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_PrivacyFragment casts its component to it before it takes the fragment's bindings.
 */
interface PrivacyFragmentMarker

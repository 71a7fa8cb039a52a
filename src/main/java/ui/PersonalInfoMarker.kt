package ui

/**
 * The injector of PersonalInfoFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_PersonalInfoFragment casts its component to it before it takes the fragment's bindings.
 */
interface PersonalInfoMarker

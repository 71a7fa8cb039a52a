package registration

/**
 * The injector of RegistrationFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RegistrationFragment casts its component to it before it takes the fragment's bindings.
 */
interface RegistrationFragmentComponent

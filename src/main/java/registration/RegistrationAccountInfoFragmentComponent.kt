package registration

/**
 * The injector of RegistrationAccountInfoFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RegistrationAccountInfoFragment casts its component to it before it takes the fragment's bindings.
 */
interface RegistrationAccountInfoFragmentComponent

package registration

/**
 * The injector of RegistrationNicknameFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RegistrationNicknameFragment casts its component to it before it takes the fragment's bindings.
 */
interface RegistrationNicknameFragmentComponent

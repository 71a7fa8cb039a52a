package registration

/**
 * The injector of PrivacyPolicyInfoFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_PrivacyPolicyInfoFragment casts its component to it before it takes the fragment's bindings.
 */
interface PrivacyPolicyInfoFragmentComponent

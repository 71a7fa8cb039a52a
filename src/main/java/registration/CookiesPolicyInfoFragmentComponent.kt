package registration

/**
 * The injector of CookiesPolicyInfoFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_CookiesPolicyInfoFragment casts its component to it before it takes the fragment's bindings.
 */
interface CookiesPolicyInfoFragmentComponent

package settings

/**
 * The injector of ChangeEmailVerifyCodeFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ChangeEmailVerifyCodeFragment casts its component to it before it takes the fragment's bindings.
 */
interface ChangeEmailVerifyCodeEntryPoint

package recovery

/**
 * The injector of RecoveryVerifyCodeFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RecoveryVerifyCodeFragment casts its component to it before it takes the fragment's bindings.
 */
interface RecoveryVerifyCodeFragmentComponent

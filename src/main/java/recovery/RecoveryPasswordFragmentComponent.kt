package recovery

/**
 * The injector of RecoveryPasswordFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RecoveryPasswordFragment casts its component to it before it takes the fragment's bindings.
 */
interface RecoveryPasswordFragmentComponent

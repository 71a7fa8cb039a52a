package recovery

/**
 * The injector of RecoveryFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RecoveryFragment casts its component to it before it takes the fragment's bindings.
 */
interface RecoveryFragmentComponent

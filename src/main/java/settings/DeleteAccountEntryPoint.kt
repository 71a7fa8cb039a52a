package settings

/**
 * The injector of DeleteAccountFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_DeleteAccountFragment casts its component to it before it takes the fragment's bindings.
 */
interface DeleteAccountEntryPoint

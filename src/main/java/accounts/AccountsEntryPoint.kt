package accounts

/**
 * The injector of AccountsDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_AccountsDialog casts its component to it before it takes the fragment's bindings.
 */
interface AccountsEntryPoint

package direct.dialog

/** Marks the fragment component as the injector of FindAccountsFragment (see Hilt_FindAccountsFragment). */
interface FindAccountsFragmentComponent

package app.dialogs

/** Marks the fragment component as the injector of DialogsFragment (see Hilt_DialogsFragment). */
interface DialogsFragmentComponent

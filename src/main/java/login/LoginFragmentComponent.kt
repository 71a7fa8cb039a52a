package login

/** Marks the fragment component as the injector of LoginFragment (see Hilt_LoginFragment). */
interface LoginFragmentComponent

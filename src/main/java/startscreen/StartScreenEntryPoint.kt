package startscreen

/**
 * The injector of StartScreenFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_StartScreenFragment casts its component to it before it takes the fragment's bindings.
 */
interface StartScreenEntryPoint

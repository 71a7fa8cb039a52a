package settings

/**
 * The injector of InformationFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_InformationFragment casts its component to it before it takes the fragment's bindings.
 */
interface InformationEntryPoint

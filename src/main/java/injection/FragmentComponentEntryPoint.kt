package injection

/**
 * The injector of WebViewFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_WebViewFragment casts its component to it before it takes the fragment's bindings.
 */
interface FragmentComponentEntryPoint

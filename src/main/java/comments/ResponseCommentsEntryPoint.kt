package comments

/**
 * The injector of ResponseCommentsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ResponseCommentsFragment casts its component to it before it takes the fragment's bindings.
 */
interface ResponseCommentsEntryPoint

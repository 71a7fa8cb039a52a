package comments

/**
 * The injector of CommentsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_CommentsFragment casts its component to it before it takes the fragment's bindings.
 */
interface CommentsEntryPoint

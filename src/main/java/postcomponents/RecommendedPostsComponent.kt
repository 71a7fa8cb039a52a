package postcomponents

/**
 * The injector of RecomendedPostsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RecomendedPostsFragment casts its component to it before it takes the fragment's bindings.
 */
interface RecommendedPostsComponent

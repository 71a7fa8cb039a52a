package navigation

/**
 * The injector of UnauthorizedRecomendationsPostsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_UnauthorizedRecomendationsPostsFragment casts its component to it before it takes the fragment's bindings.
 */
interface FlipItem

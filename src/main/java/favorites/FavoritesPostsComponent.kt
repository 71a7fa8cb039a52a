package favorites

/**
 * The injector of FavoritesPostsFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_FavoritesPostsFragment casts its component to it before it takes the fragment's bindings.
 */
interface FavoritesPostsComponent

package favorites

/**
 * The injector of FavoritesListFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_FavoritesListFragment casts its component to it before it takes the fragment's bindings.
 */
interface FavoritesListComponent

/*
 * Adapts the view model's toDetailedPostsList to an (Int) -> Unit callback, passing the integer
 * through unchanged.
 */
package app.favorites

import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel

class DetailedPostsListFunction(private val viewModel: FavoritesPostsViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        viewModel.toDetailedPostsList(p1)
    }
}

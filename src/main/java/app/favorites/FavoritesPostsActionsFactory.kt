/*
 * Supplies a dependency chosen by index: index 0 yields an item array holding one
 * FavoritePostItemDelegate, wired to the fragment's view model through DetailedPostsListFunction,
 * and any other index yields the fragment itself.
 */
package app.favorites

import app.arrays.ItemArrayHolder
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsFragment

internal class FavoritesPostsActionsFactory(private val fragment: FavoritesPostsFragment, private val index: Int) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                fragment.viewModel.also { viewModel ->
                    return ItemArrayHolder(
                        arrayOf(FavoritePostItemDelegate(DetailedPostsListFunction(viewModel)))
                    )
                }
            }
        }
        return fragment
    }

}

package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * The favorites grid's cells (FavoritePostItem): the role of the R8-merged app.albevik.ItemDelegate
 * kind 18, which stays pending. A cell's tap goes to [listener] with the cell's position.
 */
class FavoritePostItemDelegate(private val listener: DetailedPostsListFunction) : AdapterDelegate() {

    override fun getItemViewType(): Int = R.layout.item_favorites_entry

    override fun isForViewType(item: DiffComparable): Boolean = item is FavoritePostItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        FavoritePostViewHolder(inflateItemFavoritePost(LayoutInflater.from(parent.context), parent, false), listener)
}

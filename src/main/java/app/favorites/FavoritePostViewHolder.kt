package app.favorites

import android.view.View
import androidx.core.content.ContextCompat
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.loadImageDefault
import app.ui.binding.ItemFavoritePostBinding as FavoriteRowBinding

/**
 * One cell of the favorites grid: the role of the R8-merged app.albevik.MixedItemAdapter type 18,
 * which stays pending. The root is the cell's button, button_img its picture and delete_button the
 * kind icon (hidden for a single image).
 */
class FavoritePostViewHolder(
    private val favoriteBinding: FavoriteRowBinding,
    private val listener: DetailedPostsListFunction,
) : ListUpdate(favoriteBinding) {

    override fun bind(item: DiffItem) = bindFavorite(item as FavoritePostItem)

    override fun applyUpdates(item: DiffItem, items: List<Any>) = bindFavorite(item as FavoritePostItem)

    private fun bindFavorite(favoritePostItem: FavoritePostItem) {
        favoriteBinding.viewById.loadImageDefault(favoritePostItem.contentUrl, true)
        // The tapped cell's position opens the detailed list there.
        favoriteBinding.constraintLayout.setOnClickListener { listener(bindingAdapterPosition) }
        val iconView = favoriteBinding.viewByIds
        val favoriteType = favoritePostItem.type
        if (favoriteType == FavoriteType.Image) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(ContextCompat.getDrawable(iconView.context, favoriteType.iconRes))
        }
    }
}

/*
 * Draws one swatch as a check-circle icon when selected and an outline circle otherwise, tinted
 * with the item's colour.
 */
package app.colors

import androidx.core.content.ContextCompat
import com.torribex.live.R
import com.torribex.live.databinding.ItemColorBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffItem

class ColorViewHolder(override val binding: ItemColorBinding) : BindingViewHolder(binding) {

    /**
     * The generic bind path casts, so any DiffItem that isn't a ColorItem throws
     * ClassCastException here.
     */
    override fun bind(item: DiffItem) {
        bindColor(item as ColorItem)
    }

    fun bindColor(colorItem: ColorItem) {
        with(binding) {
            if (colorItem.isSelected) {
                root.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_check_circle_24))
            } else {
                root.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_outline_circle_24))
            }
            root.setColorFilter(colorItem.color)
        }
    }
}

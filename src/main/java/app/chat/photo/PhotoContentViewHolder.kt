/*
 * Binds a PhotoContentItem into a two-image tile. Both the avatar and the cover image take the
 * photo's aspect ratio, the avatar loads the photo path, and taps go to a
 * PhotoContentClickListener that holds this holder and the item. Selection is drawn by showing the
 * cover and insetting the avatar. bind applies everything, while applyUpdates applies only a
 * BooleanFlag selection payload.
 */
package app.chat.photo

import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.hide
import app.common.binding.loadScaledImage
import app.common.binding.show
import app.ui.binding.ConstraintTwoAvatarBinding

class PhotoContentViewHolder(
    val listener: PhotoContentListener,
    binding: ConstraintTwoAvatarBinding
) : ListUpdate(binding) {

    /**
     * 4dp is converted to pixels once per holder from the root layout's display metrics, then
     * truncated to Int when used as padding.
     */
    val paddingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4f,
        binding.rootLayout.resources.displayMetrics
    )

    override fun bind(e: DiffItem) {
        val content = e as PhotoContentItem
        val binding = this.binding as ConstraintTwoAvatarBinding

        val photo = content.photoContent

        val avatarLayoutParams = binding.avatar.layoutParams as ConstraintLayout.LayoutParams
        avatarLayoutParams.dimensionRatio = photo.contentScale.ratio
        // The params are assigned back after the ratio change so the view requests a new layout
        // with the updated constraint.
        binding.avatar.layoutParams = avatarLayoutParams

        val selectedLayoutParams = binding.coverImage.layoutParams as ConstraintLayout.LayoutParams
        selectedLayoutParams.dimensionRatio = photo.contentScale.ratio
        binding.coverImage.layoutParams = selectedLayoutParams

        binding.avatar.loadScaledImage(photo.path)

        binding.rootLayout.setOnClickListener(PhotoContentClickListener(this, content))

        updateSelection(photo.isSelected)
    }

    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
        val content = item as PhotoContentItem

        if (payloads.isNotEmpty()) {
            // Only the last payload counts, so several queued selection changes collapse into the
            // final state; payloads of any other type are ignored.
            val last = payloads.last()

            if (last is BooleanFlag) {
                updateSelection(last.flag)
            }
        }
    }

    fun updateSelection(selected: Boolean) {
        val binding = this.binding as ConstraintTwoAvatarBinding
        if (selected) {
            binding.coverImage.show()
            binding.avatar.setPadding(
                paddingPx.toInt(),
                paddingPx.toInt(),
                paddingPx.toInt(),
                paddingPx.toInt()
            )
        } else {
            binding.coverImage.hide()
            binding.avatar.setPadding(0, 0, 0, 0)
        }
    }
}

/*
 * Draws one video-cover tile. The item's selection flag decides the image's colour overlay and the
 * label's background, both taken from the shared resolver. The image is then loaded from the
 * item's path.
 */
package app.videocover

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.common.binding.loadScaledImage
import app.ui.binding.MultiLayoutBinding
import app.holders.PhotoContentItem
import ui.adapters.BindableViewHolder

class VideoCoverViewHolder(
    private val resolver: VideoCoverDrawableResolver,
    private val binding: MultiLayoutBinding,
) : BindableViewHolder(binding.container) {

    override fun bind(item: Any) {
        // Any item that is not a PhotoContentItem throws ClassCastException.
        bind(item as PhotoContentItem)
    }

    fun bind(content: PhotoContentItem) {
        // Both branches set both views, so a recycled holder never keeps the previous item's
        // overlay or background.
        if (content.isSelected) {
            (binding.bottomView as ImageView).apply {
                // The lazy value is the Int from ContextCompat.getColor. It is boxed as Any, so it
                // is read back through Number.
                foreground = ColorDrawable((resolver.overlayColor.value as Number).toInt())
            }
            (binding.topView as TextView).apply {
                background = resolver.activeBackground.value as Drawable
            }
        } else {
            (binding.bottomView as ImageView).apply {
                foreground = null
            }
            (binding.topView as TextView).apply {
                background = resolver.inactiveBackground.value as Drawable
            }
        }
        (binding.bottomView as ImageView).loadScaledImage(content.path)
    }

}

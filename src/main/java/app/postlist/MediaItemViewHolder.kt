/*
 * Binds a story-mention row. The header views come from the binding's included header, and a
 * separate preview image shows the item's story media. bind and applyUpdates both cast the item to
 * StoryMentionGroup and do a full rebind, ignoring payloads.
 */
package app.postlist

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.ui.binding.ItemActionStoryMentionBinding
import app.ui.listeners.ClickListener
import com.bumptech.glide.d_2
import com.torribex.live.presentation.views.MultiOrSingleAvatarView
import actions.ActionsProfileRouter
import com.torribex.live.R

class MediaItemViewHolder(
    binding: ItemActionStoryMentionBinding,
    private val listener: ActionsProfileRouter
) : NotificationViewHolder(binding, listener) {

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    /**
     * The header getters cast binding back to ItemActionStoryMentionBinding, which the
     * constructor's parameter type guarantees.
     */
    override fun getImageView(): ImageView {
        return (binding as ItemActionStoryMentionBinding).header.avatar
    }

    override fun getAvatarView(): MultiOrSingleAvatarView {
        return (binding as ItemActionStoryMentionBinding).header.avatarView as MultiOrSingleAvatarView
    }


    override fun getTitleView(): TextView {
        return (binding as ItemActionStoryMentionBinding).header.desc as TextView
    }


    override fun bind(item: DiffComparable) {
        bindMediaItem(item as StoryMentionGroup)
    }

    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        bindMediaItem(item as StoryMentionGroup)
    }

    fun bindMediaItem(item: StoryMentionGroup) {
        bindNotification(item)

        (binding as ItemActionStoryMentionBinding).let {
            (it.header.actionText as TextView).setText(R.string.mentioned_you_in_story)
            // When storyMedia is present, the preview is made visible, passed to d_2.F and given a
            // ClickListener with code 14. When storyMedia is null, the preview is hidden and its
            // handler is replaced with NoOpClickListener(0), so a recycled row neither shows nor
            // opens a previous story.
            it.avatar.let { previewImage ->
                item.storyMedia?.let { media ->
                    previewImage.isVisible = true
                    d_2.F(media, previewImage)
                    previewImage.setOnClickListener(
                        ClickListener(
                            this,
                            14,
                            item
                        )
                    )
                } ?: run {
                    previewImage.setOnClickListener(NoOpClickListener(0))
                    previewImage.isVisible = false
                }
            }
        }
    }
}

/*
 * Adapter delegate that claims either sticker or text comment items, depending on variant, and
 * builds the matching holder. Variant 0 takes StickerCommentItem with the sticker layout. Every
 * other value takes TextCommentItem with the text layout.
 */
package app.subcomment

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.TextCommentItem
import app.comments.StickerCommentItem
import app.comments.actions.UnauthorizedCommentsMediaCallbacks
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.items.ItemMarker
import com.torribex.live.databinding.ItemCommentStickerOtherUnderOtherBinding
import com.torribex.live.databinding.ItemCommentTextOtherUnderOtherBinding

class CommentItemDelegate(
    private val listener: UnauthorizedCommentsMediaCallbacks,
    private val items: List<RecyclerViewHolderCreator>,
    private val variant: Int
) : BaseStep() {
    override fun getItemViewType(): Int { return when (variant) { 0 -> 2131558613; else -> 2131558617 } }
    /**
     * An item must be both the comment type and an ItemMarker. For example, a StickerCommentItem
     * without ItemMarker is not claimed by variant 0.
     */
    override fun isForViewType(item: DiffComparable): Boolean { return when (variant) { 0 -> (item is StickerCommentItem && item is ItemMarker); else -> (item is TextCommentItem && item is ItemMarker) } }
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder { 
        // This branches on the same variant as isForViewType, so the holder's cast in bind
        // receives the type this delegate claimed.
        when (variant) {
            0 -> {
                val binding = parent.inflateBinding(ItemCommentStickerOtherUnderOtherBinding::inflate)
                return StickerCommentViewHolder(binding, items, listener)
            }
            else -> {
                val binding = parent.inflateBinding(ItemCommentTextOtherUnderOtherBinding::inflate)
                return TextCommentViewHolder(binding, items, listener)
            }
        }
    }
}

/*
 * Binds a child comment row in one of four layouts, chosen by the variant fixed at construction.
 * Every bind first runs the base item binding and loads the sticker thumbnail, then attaches click
 * actions that depend on the variant. Each getter gives the base holder one view from the layout
 * that the variant selects. The binding passed in must therefore be the type that variant expects,
 * or the cast throws ClassCastException. Payload updates for variant 2 go through bindPayloads,
 * which also rebuilds the first button's action when a like status arrives; the other variants
 * keep the base handling.
 */
package app.comments.items

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.comment.ChildCommentItem
import app.comments.items.StickerRowAction as ContentLambda
import app.comments.adapter2.BaseCommentViewHolder
import app.comments.actions2.CommentListener
import app.comments5.BaseItem
import app.comments5.LikeStatusPayload
import app.comments.items.StickerVisibilityAction as PageResultState
import app.common.binding.loadThumbnail
import app.ui.binding.CommentIconBinding
import app.ui.binding.CommentIconExtraBinding
import app.ui.binding.CommentIconSecondBinding
import app.ui.binding.CommentSwipeItemBinding
import app.ui.binding.btnLikeAction
import app.ui.binding.tvAnswerAction
import app.ui.binding.ivConfirmedIcon
import app.ui.binding.tvCommentAuthorName
import app.ui.binding.tvCommentPublishTime
import app.ui.binding.llOptionsLayout
import app.ui.binding.slMainContainer
import app.ui.binding.ivSticker
import app.ui.binding.button
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBinding

import app.common.binding.setOnClickAction
// variant picks the binding: 0, 1 and 2 are the icon layouts, anything else the swipe item layout.
class CommentViewHolder(
    binding: ViewBinding,
    private val presenter: CommentListener,
    private val variant: Int
) : BaseCommentViewHolder(binding, presenter) {

    /**
     * The cast is unchecked, so the adapter must hand this holder only ChildCommentItem instances.
     * The sticker and base content are bound before any click action is attached.
     */
    override fun bind(anyItem: DiffItem) {
        val item = anyItem as ChildCommentItem
        bindSticker(item)
        // The integer given to each action is fixed per variant: 3 for variant 0, 4 for variant 1,
        // 5 for variant 2 and 6 for any other value.
        when (variant) {
            0 -> (binding as CommentIconBinding).button.setOnClickAction(
                ContentLambda(
                    this@CommentViewHolder,
                    3,
                    item
                )
            )
            1 -> (binding as CommentIconSecondBinding).button.setOnClickAction(
                ContentLambda(
                    this@CommentViewHolder,
                    4,
                    item
                )
            )
            2 -> {
                (binding as CommentIconExtraBinding).apply {
                    // Only variant 2 has two buttons. The first gets a StickerVisibilityAction
                    // (imported as PageResultState), seeded here with the item's
                    // visibleToAuthorOnly flag; bindPayloads later rebuilds it with the liked
                    // value from a LikeStatusPayload.
                    button.setOnClickAction(PageResultState(5, this@CommentViewHolder, item, item.visibleToAuthorOnly))
                    // The second button gets the same kind of StickerRowAction that the other
                    // variants put on their single button.
                    secondButton.setOnClickAction(
                        ContentLambda(
                            this@CommentViewHolder,
                            5,
                            item
                        )
                    )
                }
            }
            else -> (binding as CommentSwipeItemBinding).button.setOnClickAction(
                ContentLambda(
                    this@CommentViewHolder,
                    6,
                    item
                )
            )
        }
    }

    /**
     * For variant 2, the old item goes to bindPayloads, so a rebuilt action keeps that item
     * reference together with the payload's liked value. Other variants use the base handling
     * unchanged.
     */
    override fun applyUpdates(oldItem: DiffItem, payloads: List<Any>) {
        if (variant == 2) bindPayloads(oldItem as ChildCommentItem, payloads)
        else super.applyUpdates(oldItem, payloads)
    }

    /**
     * The getters below resolve each role to a different sub-binding. The three icon layouts use
     * replyPreview, leftBinding, replyBar and mediaBar; the swipe layout uses headerBinding,
     * avatarBinding, bodyBinding and footerBinding. The casts throw if the view in that layout is
     * some other type.
     */
    override fun getCheckBox(): MaterialCheckBox
        = when (variant) {
            0 -> (binding as CommentIconBinding).replyPreview.btnLikeAction as MaterialCheckBox
            1 -> (binding as CommentIconSecondBinding).replyPreview.btnLikeAction as MaterialCheckBox
            2 -> (binding as CommentIconExtraBinding).replyPreview.btnLikeAction as MaterialCheckBox
            else -> (binding as CommentSwipeItemBinding).headerBinding.btnLikeAction as MaterialCheckBox
        }
    /**
     * The avatar comes from leftBinding in the icon layouts and from avatarBinding in the swipe
     * layout.
     */
    override fun getCoverImage(): ShapeableImageView
        = when (variant) {
            0 -> (binding as CommentIconBinding).leftBinding.view as ShapeableImageView
            1 -> (binding as CommentIconSecondBinding).leftBinding.view as ShapeableImageView
            2 -> (binding as CommentIconExtraBinding).leftBinding.view as ShapeableImageView
            else -> (binding as CommentSwipeItemBinding).avatarBinding.view as ShapeableImageView
        }
    override fun getBadgeView(): ImageView
        = when (variant) {
            0 -> (binding as CommentIconBinding).replyBar.ivConfirmedIcon as ImageView
            1 -> (binding as CommentIconSecondBinding).replyBar.ivConfirmedIcon as ImageView
            2 -> (binding as CommentIconExtraBinding).replyBar.ivConfirmedIcon as ImageView
            else -> (binding as CommentSwipeItemBinding).bodyBinding.ivConfirmedIcon as ImageView
        }
    /**
     * llOptionsLayout is a top-level field on all four bindings, so no sub-binding is involved.
     */
    override fun getContainer(): LinearLayout
        = when (variant) {
            0 -> (binding as CommentIconBinding).llOptionsLayout
            1 -> (binding as CommentIconSecondBinding).llOptionsLayout
            2 -> (binding as CommentIconExtraBinding).llOptionsLayout
            else -> (binding as CommentSwipeItemBinding).llOptionsLayout
        }

    /**
     * Returns the same constant for every variant and item.
     */
    override fun getItemHeight() = 175

    /**
     * Like llOptionsLayout, slMainContainer sits directly on each of the four bindings.
     */
    override fun getSwipeLayout(): SwipeLayout
        = when (variant) {
            0 -> (binding as CommentIconBinding).slMainContainer
            1 -> (binding as CommentIconSecondBinding).slMainContainer
            2 -> (binding as CommentIconExtraBinding).slMainContainer
            else -> (binding as CommentSwipeItemBinding).slMainContainer
        }
    override fun getMoreButton(): TextView
        = when (variant) {
            0 -> (binding as CommentIconBinding).replyPreview.tvAnswerAction as TextView
            1 -> (binding as CommentIconSecondBinding).replyPreview.tvAnswerAction as TextView
            2 -> (binding as CommentIconExtraBinding).replyPreview.tvAnswerAction as TextView
            else -> (binding as CommentSwipeItemBinding).headerBinding.tvAnswerAction as TextView
        }
    override fun getNameView(): TextView
        = when (variant) {
            0 -> (binding as CommentIconBinding).replyBar.tvCommentAuthorName as TextView
            1 -> (binding as CommentIconSecondBinding).replyBar.tvCommentAuthorName as TextView
            2 -> (binding as CommentIconExtraBinding).replyBar.tvCommentAuthorName as TextView
            else -> (binding as CommentSwipeItemBinding).bodyBinding.tvCommentAuthorName as TextView
        }
    override fun getSubtitleView(): TextView
        = when (variant) {
            0 -> (binding as CommentIconBinding).replyBar.tvCommentPublishTime as TextView
            1 -> (binding as CommentIconSecondBinding).replyBar.tvCommentPublishTime as TextView
            2 -> (binding as CommentIconExtraBinding).replyBar.tvCommentPublishTime as TextView
            else -> (binding as CommentSwipeItemBinding).bodyBinding.tvCommentPublishTime as TextView
        }
    /**
     * The details view is the generic view of mediaBar or footerBinding, so in every layout that
     * view must be a TextView for the cast to succeed.
     */
    override fun getDetailsView(): TextView
        = when (variant) {
            0 -> (binding as CommentIconBinding).mediaBar.view as TextView
            1 -> (binding as CommentIconSecondBinding).mediaBar.view as TextView
            2 -> (binding as CommentIconExtraBinding).mediaBar.view as TextView
            else -> (binding as CommentSwipeItemBinding).footerBinding.view as TextView
        }

    /**
     * Uses the same routing as applyUpdates. The cast assumes a variant 2 holder receives only
     * ChildCommentItem here.
     */
    override fun applyPayloads(anyItem: BaseItem, payloads: List<Any>) {
        if (variant == 2) bindPayloads(anyItem as ChildCommentItem, payloads)
        else super.applyPayloads(anyItem, payloads)
    }

    /**
     * Binds content and sticker but leaves click actions alone, so the actions set by an earlier
     * bind stay in place.
     */
    fun bindCommon(item: ChildCommentItem) {
        bindSticker(item)
    }

    /**
     * Base payload handling runs first for the whole list, and only LikeStatusPayload entries get
     * extra work. Because binding is cast to CommentIconExtraBinding, a LikeStatusPayload reaching
     * a holder of any other variant throws, and so does a liked value that is not a Boolean.
     * Example: for payloads holding one LikeStatusPayload whose liked is true, the first button
     * ends with StickerVisibilityAction(5, this, item, true).
     */
    fun bindPayloads(item: ChildCommentItem, payloads: List<Any>) {
        super.applyPayloads(item, payloads)
        payloads.forEach {
            when (it) {
                is LikeStatusPayload -> {
                    (binding as CommentIconExtraBinding).button.setOnClickAction(
                        PageResultState(
                            5,
                            this,
                            item,
                            it.liked as Boolean
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs the base bindItem first, then takes ivSticker from the current variant's binding and
     * loads the item's stickerUrlPath into it. Both bind and bindCommon start here.
     */
    fun bindSticker(item: ChildCommentItem) {
        super.bindItem(item)
        val icon = when (variant) {
            0 -> (binding as CommentIconBinding).ivSticker
            1 -> (binding as CommentIconSecondBinding).ivSticker
            2 -> (binding as CommentIconExtraBinding).ivSticker
            else -> (binding as CommentSwipeItemBinding).ivSticker
        }
        icon.loadThumbnail(item.stickerUrlPath)
    }
}

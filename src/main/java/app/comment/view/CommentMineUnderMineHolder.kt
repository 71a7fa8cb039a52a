package app.comment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.DiffItem
import app.comment.ParentCommentItem
import app.comments.adapter.BaseCommentHolder
import app.comments.adapter2.ParentCommentViewHolder
import app.comments5.BaseItem
import app.comments5.PayloadPinChanged
import app.comments6.CommentsLikesPresenter
import app.common.binding.itemContext
import app.common.binding.setOnClickAction
import app.ui.binding.primary
import app.ui.binding.secondary
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.databinding.ItemCommentTextMineUnderMineBinding
import com.torribex.live.presentation.views.MediaCommentView
import ui.adapters.AdapterDelegate

/**
 * CommentViewHolder's variant 0 (moved out of that merged holder, which stays on the list): the
 * user's own comment under her own post. Its pin button pins or unpins the comment (CommentActionTask's
 * kind 10 as an in-place lambda: that merged kind takes an AnswerViewHolder), and its swipe button
 * (extraButton) asks to delete it (ContentLambda's kind 19 as an in-place lambda: that merged kind takes
 * a SubcommentViewHolder).
 */
class CommentMineUnderMineHolder(
    binding: ItemCommentTextMineUnderMineBinding,
    childHolderCreators: List<AdapterDelegate>,
    val presenter: CommentsLikesPresenter
) : BaseCommentHolder(binding, childHolderCreators, presenter) {

    init {
        setupRecycler(binding.repliesList)
    }

    override fun bind(item: DiffItem) {
        val parent = item as ParentCommentItem
        super.bindSubItem(parent)
        val binding =
            binding as ItemCommentTextMineUnderMineBinding
        // The replies list is hidden when the comment has no child comments.
        ParentCommentViewHolder.setRecyclerVisible(binding.repliesList, parent.childComments.isNotEmpty())
        val pinned =
            parent.pinned
        // The pin text and icon are updated before the click action captures the same pinned
        // value.
        updatePinState(pinned)
        // The action captures pinned at bind time. PayloadPinChanged replaces it so the next
        // tap does not reuse a stale value.
        binding.pinButton.setOnClickAction { getSwipeLayout().close(true); presenter.onToggled(parent.uuid, !pinned) }

        binding.tvCommentMediaHolder.apply {
            // Empty media hides the view, but previews are still set up, with an empty
            // list.
            visibility = if (parent.media.isNotEmpty()) View.VISIBLE else View.GONE
            setUpRenroTix(parent.media.map { it.urlPath })
        }
        binding.extraButton.setOnClickAction { presenter.onTextSubmitted(parent.uuid) }
    }

    // Routes to the ParentCommentItem overload so pin payloads are handled. item must be a
    // ParentCommentItem.
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) = applyPayloads(item as ParentCommentItem, payloads)

    override fun getCheckBox(): MaterialCheckBox =
        (binding as ItemCommentTextMineUnderMineBinding).headerBinding.primary as MaterialCheckBox

    override fun getCoverImage(): ShapeableImageView =
        (binding as ItemCommentTextMineUnderMineBinding).avatarBinding.view as ShapeableImageView

    override fun getBadgeView(): ImageView =
        (binding as ItemCommentTextMineUnderMineBinding).footerBinding.leftView as ImageView

    override fun getContainer(): LinearLayout =
        (binding as ItemCommentTextMineUnderMineBinding).llOptionsLayout

    override fun getSwipeLayout(): SwipeLayout =
        (binding as ItemCommentTextMineUnderMineBinding).slMainCommentContent

    override fun getMoreButton(): TextView =
        (binding as ItemCommentTextMineUnderMineBinding).headerBinding.secondary as TextView

    override fun getNameView(): TextView =
        (binding as ItemCommentTextMineUnderMineBinding).footerBinding.middleView as TextView

    override fun getSubtitleView(): TextView =
        (binding as ItemCommentTextMineUnderMineBinding).footerBinding.rightView as TextView

    override fun getDetailsView(): TextView =
        (binding as ItemCommentTextMineUnderMineBinding).captionBinding.view as TextView

    // Same routing as applyUpdates: the pin-aware overload.
    override fun applyPayloads(item: BaseItem, payloads: List<Any>) = applyPayloads(item as ParentCommentItem, payloads)

    override fun getCountView(): TextView =
        (binding as ItemCommentTextMineUnderMineBinding).tvShowAnswersAction

    override val stickerView: ImageView
        get() = (binding as ItemCommentTextMineUnderMineBinding).ivSticker

    override val mediaCommentView: MediaCommentView
        get() = (binding as ItemCommentTextMineUnderMineBinding).tvCommentMediaHolder

    override val commentTextView: TextView
        get() = (binding as ItemCommentTextMineUnderMineBinding).tvCommentAuthorText

    fun updatePinState(enabled: Boolean) {
        (binding as ItemCommentTextMineUnderMineBinding).apply {
            pinButton.buttonText =
                if (enabled)
                    itemContext.getString(2132017327)
                else
                    itemContext.getString(2132017325)
            ivPinComment.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    fun applyPayloads(item: ParentCommentItem, payloads: List<Any>) {
        // Base payloads are applied first; pin changes are handled afterwards.
        super.applyPayloads(item, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is PayloadPinChanged -> {
                    // The click action is rebuilt so a later tap uses the new pin state.
                    updatePinState(payload.pinned)
                    (binding as ItemCommentTextMineUnderMineBinding).pinButton.setOnClickAction {
                        getSwipeLayout().close(true); presenter.onToggled(item.uuid, !payload.pinned)
                    }
                }
            }
        }
    }
}

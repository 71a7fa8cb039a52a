/*
 * Shows the user's own comment under another user's post. Each bind casts the item to
 * ParentCommentItem and lets the base class bind the shared parts. It then sets the replies list
 * and the media holder from that comment and points the swipe button at presenter.onTextSubmitted.
 * The overrides hand BaseCommentHolder this layout's own views, each read by casting the shared
 * binding to ItemCommentTextMineUnderOtherBinding.
 */
package app.comment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.DiffItem
import app.comment.ParentCommentItem
import app.comments.adapter.BaseCommentHolder
import app.comments.adapter2.ParentCommentViewHolder
import app.comments6.CommentsLikesPresenter
import app.common.binding.setOnClickAction
import app.ui.binding.primary
import app.ui.binding.secondary
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.databinding.ItemCommentTextMineUnderOtherBinding
import com.torribex.live.presentation.views.MediaCommentView
import ui.adapters.AdapterDelegate

/**
 * CommentViewHolder's variant 1 (moved out of that merged holder, which stays on the list): the
 * user's own comment under another user's post. Its swipe button (extraButton) asks to delete the
 * comment (ContentLambda's kind 20 as an in-place lambda: that merged kind takes a SubcommentViewHolder).
 */
class CommentMineUnderOtherHolder(
    binding: ItemCommentTextMineUnderOtherBinding,
    childHolderCreators: List<AdapterDelegate>,
    val presenter: CommentsLikesPresenter
) : BaseCommentHolder(binding, childHolderCreators, presenter) {

    init {
        // The replies list is set up once per holder here, while bind, which runs again whenever
        // the row is reused, only decides whether it shows.
        setupRecycler(binding.repliesList)
    }

    override fun bind(item: DiffItem) {
        // Any item that is not a ParentCommentItem would throw here; MineThreadHolderFactory's
        // isForViewType only admits ParentCommentItem with AudioMineUnderOtherMarker.
        val parent = item as ParentCommentItem
        super.bindSubItem(parent)
        // Shadows the property with the layout's own binding type, so the views below need no
        // further casts.
        val binding =
            binding as ItemCommentTextMineUnderOtherBinding
        // A comment with zero child comments hides the replies list; one or more shows it.
        ParentCommentViewHolder.setRecyclerVisible(binding.repliesList, parent.childComments.isNotEmpty())
        // Visibility and the URL list are both set on every bind, so a reused row keeps no media
        // from the comment it showed before.
        binding.tvCommentMediaHolder.apply {
            visibility = if (parent.media.isNotEmpty()) View.VISIBLE else View.GONE
            setUpRenroTix(parent.media.map { it.urlPath })
        }
        // The lambda captures this bind's parent, so each bind replaces the listener and a tap
        // sends the uuid of the comment now shown.
        binding.extraButton.setOnClickAction { presenter.onTextSubmitted(parent.uuid) }
    }

    /**
     * The header and footer bindings expose generic views, so each getter also casts to the widget
     * class the base class asks for.
     */
    override fun getCheckBox(): MaterialCheckBox =
        (binding as ItemCommentTextMineUnderOtherBinding).headerBinding.primary as MaterialCheckBox

    override fun getCoverImage(): ShapeableImageView =
        (binding as ItemCommentTextMineUnderOtherBinding).avatarBinding.view as ShapeableImageView

    override fun getBadgeView(): ImageView =
        (binding as ItemCommentTextMineUnderOtherBinding).footerBinding.leftView as ImageView

    override fun getContainer(): LinearLayout =
        (binding as ItemCommentTextMineUnderOtherBinding).llOptionsLayout

    override fun getSwipeLayout(): SwipeLayout =
        (binding as ItemCommentTextMineUnderOtherBinding).slMainCommentContent

    override fun getMoreButton(): TextView =
        (binding as ItemCommentTextMineUnderOtherBinding).headerBinding.secondary as TextView

    override fun getNameView(): TextView =
        (binding as ItemCommentTextMineUnderOtherBinding).footerBinding.middleView as TextView

    override fun getSubtitleView(): TextView =
        (binding as ItemCommentTextMineUnderOtherBinding).footerBinding.rightView as TextView

    override fun getDetailsView(): TextView =
        (binding as ItemCommentTextMineUnderOtherBinding).captionBinding.view as TextView

    override fun getCountView(): TextView =
        (binding as ItemCommentTextMineUnderOtherBinding).tvShowAnswersAction

    override val stickerView: ImageView
        get() = (binding as ItemCommentTextMineUnderOtherBinding).ivSticker

    override val mediaCommentView: MediaCommentView
        get() = (binding as ItemCommentTextMineUnderOtherBinding).tvCommentMediaHolder

    override val commentTextView: TextView
        get() = (binding as ItemCommentTextMineUnderOtherBinding).tvCommentAuthorText
}

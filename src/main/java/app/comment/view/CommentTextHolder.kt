/*
 * View holder for a parent comment row that serves two layouts: the first constructor takes the
 * "mine" binding with a CommentsFullPresenter and sets kind 0, and the second takes the "other"
 * binding with a CommentListWithArgs and sets kind 1. Every override branches on kind and casts
 * binding and callbacks2 back to the matching type, so a holder only reads views from the layout
 * it was built with. For kind 0, bind fills in reply list visibility, media previews, pin state
 * and button actions itself; for kind 1, that work sits in bindSubItem. Later diff payloads pass
 * through applyUpdates and applyPayloads, which for kind 0 rebuild the pin and extra button
 * closures to match the new state.
 */
package app.comment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.comment.ParentCommentItem
import app.comments.adapter.BaseCommentHolder
import app.comments.adapter2.ParentCommentViewHolder
import app.comments.actions2.CommentListWithArgs
import app.comments.actions2.CommentPostCallback
import app.comments5.BaseItem
import app.comments5.LikeStatusPayload
import app.comments5.PayloadPinChanged
import app.comments6.CommentsFullPresenter
import app.ui.binding.content
import app.ui.binding.primary
import app.ui.binding.secondary
import ui.adapters.AdapterDelegate
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemCommentTextOtherUnderMineBinding
import com.torribex.live.databinding.ItemCommentTextOtherUnderOtherBinding
import com.torribex.live.presentation.views.MediaCommentView

open class CommentTextHolder
    : BaseCommentHolder {

    // 0: bound to ItemCommentTextOtherUnderMineBinding, 1: bound to ItemCommentTextOtherUnderOtherBinding
    val kind: Int
    // Typed Any because it holds either callback type; each use casts it back, to
    // CommentsFullPresenter on kind-0 paths and to CommentPostCallback for the kind-1 extra
    // button.
    val callbacks2: Any

    constructor(
        binding: ItemCommentTextOtherUnderMineBinding,
        childHolderCreators: List<AdapterDelegate>,
        callbacks2: CommentsFullPresenter
    ) : super(binding, childHolderCreators, callbacks2) {
        this.kind = 0
        this.callbacks2 = callbacks2
        val recyclerView = binding.repliesList
        // The replies RecyclerView is passed to setupRecycler once per holder, at construction,
        // not on every bind.
        setupRecycler(recyclerView)
    }

    constructor(
        inflateBinding: ItemCommentTextOtherUnderOtherBinding,
        childHolderCreators: List<AdapterDelegate>,
        callbacks2: CommentListWithArgs
    ) : super(inflateBinding, childHolderCreators, callbacks2) {
        this.kind = 1
        this.callbacks2 = callbacks2
        val recyclerView = inflateBinding.repliesList
        setupRecycler(recyclerView)
    }

    override fun bind(e: DiffItem) {
        when (kind) {
            0 -> {
                // Kind 0 calls the base class's bindSubItem directly and then does the
                // row-specific work here, because this class's own bindSubItem does nothing extra
                // for kind 0.
                val comment: ParentCommentItem = e as ParentCommentItem
                super.bindSubItem(comment)
                val binding: ItemCommentTextOtherUnderMineBinding = binding as ItemCommentTextOtherUnderMineBinding
                val arr = comment.childComments
                val recyclerView = binding.repliesList
                val hasChildren: Boolean = !arr.isEmpty()
                // The reply list is shown only when childComments has entries; an empty list hides
                // it.
                ParentCommentViewHolder.setRecyclerVisible(recyclerView, hasChildren)
                val isPinned = comment.pinned
                setPinnedState(isPinned)
                // isPinned is captured when the lambda is built, so a click asks for the opposite
                // of the state at bind time: a pinned comment sends onToggled(uuid, false). Both
                // swipe-menu actions close the swipe layout before notifying, but the tertiary
                // action below does not.
                binding.secondaryButton.onClickAction = { getSwipeLayout().close(true); (callbacks2 as CommentsFullPresenter).onToggled(comment.uuid, !isPinned) }
                binding.extraButton.onClickAction = { getSwipeLayout().close(true); (callbacks2 as CommentsFullPresenter).onCommentPosted(comment.uuid, comment.userLogin, comment.userUuid, comment.visibleToAuthorOnly) }
                val mediaView = binding.tvCommentMediaHolder
                val mediaPreviews = comment.media
                // With no previews the view is hidden, but setUpRenroTix still runs with an
                // empty list.
                mediaView.visibility = if (!mediaPreviews.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Every preview's urlPath is copied in order, so media entries map one to one onto
                // the strings handed to setUpRenroTix.
                val arrayList = arrayListOf<String>()
                for (mediaContentMeta in mediaPreviews) {
                    arrayList.add(mediaContentMeta.urlPath)
                }
                mediaView.setUpRenroTix(arrayList)
                binding.tertiaryButton.onClickAction = { (callbacks2 as CommentsFullPresenter).onTextSubmitted(comment.uuid) }
            }
            else -> super.bind(e)
        }
    }

    override fun applyUpdates(c: DiffItem, payloads: List<Any>) {
        when (kind) {
            0 -> {
                val comment: ParentCommentItem = c as ParentCommentItem
                // comment has static type ParentCommentItem, so this call resolves to the
                // ParentCommentItem overload of applyPayloads further down, not to the BaseItem
                // override.
                this.applyPayloads(comment, payloads)
            }
            else -> super.applyUpdates(c, payloads)
        }
    }

    // Header, footer and caption are sub-bindings: the header's primary view is the check box and
    // its secondary view is the more button. Each cast throws ClassCastException if the layout
    // puts another widget type in that slot.
    final override fun getCheckBox(): MaterialCheckBox
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).headerBinding.primary as MaterialCheckBox
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).headerBinding
                        .primary as MaterialCheckBox
                }
            }
        }

    final override fun getCoverImage(): ShapeableImageView
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).avatarBinding.content as ShapeableImageView
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).avatarBinding.content as ShapeableImageView
                }
            }
        }

    // The footer splits into left, middle and right views: the badge image here, then the name and
    // subtitle texts read by getNameView and getSubtitleView.
    final override fun getBadgeView(): ImageView
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).footerBinding.leftView as ImageView
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).footerBinding.leftView as ImageView
                }
            }
        }

    final override fun getContainer(): LinearLayout
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).llOptionsLayout
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).llOptionsLayout
                }
            }
        }

    // The click actions set in bind, bindSubItem and applyPayloads call close(true) on this layout
    // before notifying the callback, where they close it at all.
    final override fun getSwipeLayout(): SwipeLayout
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).slMainCommentContent
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).slMainCommentContent
                }
            }
        }


    final override fun getMoreButton(): TextView
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).headerBinding.secondary as TextView
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).headerBinding.secondary as TextView
                }
            }
        }

    final override fun getNameView(): TextView
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).footerBinding.middleView as TextView
                }else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).footerBinding.middleView as TextView
                }
            }
        }

    final override fun getSubtitleView(): TextView
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).footerBinding.rightView as TextView
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).footerBinding.rightView as TextView
                }
            }
        }

    // The caption sub-binding's content view holds the details text.
    final override fun getDetailsView(): TextView
    {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).captionBinding.content as TextView
                }
                else -> {
                    return (binding as ItemCommentTextOtherUnderOtherBinding).captionBinding.content as TextView
                }
            }
        }

    override fun applyPayloads(j: BaseItem, list: List<Any>) {
        when (kind) {
            0 -> {
                // The cast makes overload resolution pick the ParentCommentItem version, so this
                // is not a recursive call; for kind 1, the base class's BaseItem handling runs
                // instead.
                val comment: ParentCommentItem = j as ParentCommentItem
                this.applyPayloads(comment, list)
            }
            else -> super.applyPayloads(j, list)
        }
    }

    // The count view is the "show answers" action text of whichever layout the holder was built
    // with.
    final override fun getCountView(): TextView
    {
            when (kind) {
                0 ->{
                    return (binding as ItemCommentTextOtherUnderMineBinding).tvShowAnswersAction
                }
                else  ->{
                    return (binding as ItemCommentTextOtherUnderOtherBinding).tvShowAnswersAction
                }
            }
        }

    // A sticker comment's sticker (BaseCommentHolder.bindSubItem shows it).
    override val stickerView: ImageView
        get() = when (kind) {
            0 -> (binding as ItemCommentTextOtherUnderMineBinding).ivSticker
            else -> (binding as ItemCommentTextOtherUnderOtherBinding).ivSticker
        }

    final override val mediaCommentView: MediaCommentView
        get() {
            when (kind){
                0->{
                    return (binding as ItemCommentTextOtherUnderMineBinding).tvCommentMediaHolder
                }
                else  ->{
                    return (binding as ItemCommentTextOtherUnderOtherBinding).tvCommentMediaHolder
                }
            }
        }

    final override val commentTextView: TextView
        get() {
            when (kind) {
                0 -> {
                    return (binding as ItemCommentTextOtherUnderMineBinding).tvCommentAuthorText
                }
                else ->{
                    return (binding as ItemCommentTextOtherUnderOtherBinding).tvCommentAuthorText
                }
            }
        }

    // For kind 0 this only defers to the base class, because bind does that layout's row work. For
    // kind 1 it also sets reply list visibility, fills media previews and wires the extra button.
    override fun bindSubItem(item: ParentCommentItem) {
        when (kind) {
            0 -> super.bindSubItem(item)
            else -> {
                super.bindSubItem(item)
                val binding: ItemCommentTextOtherUnderOtherBinding = binding as ItemCommentTextOtherUnderOtherBinding
                val arr = item.childComments
                val recyclerView = binding.repliesList
                val hasChildren: Boolean = !arr.isEmpty()
                ParentCommentViewHolder.setRecyclerVisible(recyclerView, hasChildren)
                val mediaView = binding.tvCommentMediaHolder
                val mediaPreviews = item.media
                mediaView.visibility = if (!mediaPreviews.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val arrayList = arrayListOf<String>()
                for (mediaContentMeta in mediaPreviews) {
                    arrayList.add(mediaContentMeta.urlPath)
                }
                binding.tvCommentMediaHolder.setUpRenroTix(arrayList)
                // The extra button passes item.applied as its last argument and, unlike the kind-0
                // actions, does not close the swipe layout first.
                binding.extraButton.onClickAction = { (callbacks2 as CommentPostCallback).onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.applied) }
            }
        }
    }

    // Works only on the kind-0 binding, since the cast at the top throws ClassCastException on a
    // kind-1 holder; the shown callers reach it only from kind-0 paths.
    open fun setPinnedState(isPinned: Boolean) {
        val binding= binding as ItemCommentTextOtherUnderMineBinding
        var str: String? = null
        // Pinned shows the unpin label and the pin icon, and unpinned shows the pin label and
        // hides the icon, so label and icon always change together.
        if (isPinned) {
            str = this.getItemContext().getString(R.string.comment_unpin_action)
        } else {
            str = this.getItemContext().getString(R.string.comment_pin_action)
        }
        binding.secondaryButton.buttonText = str
        val icon2: View = binding.ivPinComment
        val i = if ((isPinned)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        icon2.visibility = i
    }

    open fun applyPayloads(item: ParentCommentItem, payloads: List<Any>) {
        // The base class handles the payload list first, and a super call does not dispatch back
        // here. The loop then acts only on pin and like payloads, visiting each in list order, so
        // when several pin payloads arrive the last one decides the final state.
        super.applyPayloads(item, payloads)
        for (payload in payloads) {
            // A pin change updates label and icon, then rebuilds the secondary button's closure
            // with the payload's value, so after pinned = true arrives a click sends
            // onToggled(uuid, false), just as bind would.
            if (payload is PayloadPinChanged) {
                val binding: ItemCommentTextOtherUnderMineBinding = binding as ItemCommentTextOtherUnderMineBinding
                val addBooleanExtra = payload.pinned
                setPinnedState(addBooleanExtra)
                val isPinned = payload.pinned
                binding.secondaryButton.onClickAction = { getSwipeLayout().close(true); (callbacks2 as CommentsFullPresenter).onToggled(item.uuid, !isPinned) }
            } else if (payload is LikeStatusPayload) {
                val binding: ItemCommentTextOtherUnderMineBinding = binding as ItemCommentTextOtherUnderMineBinding
                val isLiked = payload.liked
                binding.extraButton.onClickAction = { getSwipeLayout().close(true); (callbacks2 as CommentsFullPresenter).onCommentPosted(item.uuid, item.userLogin, item.userLogin, isLiked as Boolean) }
            }
        }
    }

}

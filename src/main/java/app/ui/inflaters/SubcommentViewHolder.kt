/*
 * Binds one subcomment row onto one of four layout bindings chosen by dispatchType: 0 uses
 * ItemSubcommentTextMineUnderMineBinding, 1 ItemSubcommentTextMineUnderOtherBinding, 2
 * CommentItemExtraBinding and any other value CommentItemBasicBinding. bind goes through
 * bindSubcomment, which runs the base bindItem and then fills avatar, name, time, badge, listeners
 * and linkified text through the view getters; types 0 to 3 then add media and button actions.
 * Every getter and binder casts binding for the same dispatchType, so a holder built with a
 * binding of another class throws ClassCastException on first use. Partial updates of type 2 go
 * through bindPayloads.
 */
package app.ui.inflaters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.comment.CommentItem as ChildCommentItem
import app.comments.actions2.CommentListListener
import app.comments.adapter2.BaseCommentViewHolder
import app.comments5.BaseItem
import app.comments5.LikeStatusPayload
import app.common.binding.formatRelativeTime
import app.common.binding.loadAvatar
import app.common.text.setLinkifiedText
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import app.common.binding.itemContext
import app.ui.binding.CommentItemBasicBinding
import app.ui.binding.CommentItemExtraBinding
import app.ui.binding.mediaView
import app.ui.binding.primary
import app.ui.binding.secondary
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemSubcommentTextMineUnderMineBinding
import com.torribex.live.databinding.ItemSubcommentTextMineUnderOtherBinding

// dispatchType selects which subcomment layout the holder's binding belongs to
open class SubcommentViewHolder(
    binding: ViewBinding,
    val presenter: CommentListListener,
    private val dispatchType: Int,
) : BaseCommentViewHolder(binding, presenter) {
    /**
     * Pixel size of the subcomment_indent dimension, read once when the holder is built;
     * getItemHeight returns it for every dispatchType.
     */
    private val activeColor = itemContext.resources.getDimensionPixelSize(R.dimen.subcomment_indent)
    val owner: Any = presenter

    /**
     * For types 0 to 2, bindSubcomment runs first so the shared fields and listeners are in place
     * before the branch adds its own; the media view is shown only when comment.media has at least
     * one entry, and the URL paths reach it in list order, so an empty list hides the view and
     * passes it an empty list.
     */
    override fun bind(item: DiffItem) {
        when (dispatchType) {
            0 -> {
                val comment = item as ChildCommentItem
                bindSubcomment(comment)

                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.mediaView.visibility = if (comment.media.isNotEmpty()) View.VISIBLE else View.GONE
                view.mediaView.setUpRenroTix(comment.media.map {
                    it.urlPath
                })

                // presenter is cast to TextCallback inside the click lambda, so a presenter
                // without that interface fails only when the button is pressed, not at bind time.
                view.extraButton.onClickAction = { (presenter as TextCallback).onTextSubmitted(comment.uuid) }
            }

            1 -> {
                val comment = item as ChildCommentItem
                bindSubcomment(comment)

                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.mediaView.visibility = if (comment.media.isNotEmpty()) View.VISIBLE else View.GONE
                view.mediaView.setUpRenroTix(comment.media.map {
                    it.urlPath
                })

                view.commentExtraButton.onClickAction = { (presenter as TextCallback).onTextSubmitted(comment.uuid) }
            }

            2 -> {
                val comment = item as ChildCommentItem
                bindSubcomment(comment)

                val view = binding as CommentItemExtraBinding
                // Type 2 seeds the extra button with the comment's visibleToAuthorOnly; a
                // LikeStatusPayload later replaces that flag through bindPayloads without a full
                // rebind.
                view.commentExtraButton.onClickAction = likeAction(comment, comment.visibleToAuthorOnly)

                view.mediaView.visibility = if (comment.media.isNotEmpty()) View.VISIBLE else View.GONE
                view.mediaView.setUpRenroTix(comment.media.map {
                    it.urlPath
                })

                // Reply posts only the comment uuid, the same call types 0 and 1 attach to their
                // extra button.
                view.replyButton.onClickAction = { (presenter as TextCallback).onTextSubmitted(comment.uuid) }
            }

            else -> {
                // Any value other than 0 to 2 lands here; bindMedia adds media and the extra
                // button only for 3, and every other value gets bindSubcomment alone.
                bindMedia(item as ChildCommentItem)
            }
        }

    }

    /**
     * Each getter resolves its view for the same dispatchType: type 0 reads from headerBinding,
     * bodyBinding, avatarBinding and footerBinding, while 1, 2 and the rest use bodyHolder,
     * actionsHolder, avatarHolder and thumbnailHolder. The include's generic view is then cast to
     * the widget type the override returns.
     */
    final override fun getCheckBox(): MaterialCheckBox {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.headerBinding.primary as MaterialCheckBox
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.bodyHolder.primary as MaterialCheckBox
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.bodyHolder.primary as MaterialCheckBox
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.bodyHolder.primary as MaterialCheckBox
            }
        }
    }

    final override fun getCoverImage(): ShapeableImageView {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.avatarBinding.view as ShapeableImageView
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.avatarHolder.view as ShapeableImageView
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.avatarHolder.view as ShapeableImageView
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.avatarHolder.view as ShapeableImageView
            }
        }
    }

    /**
     * The badge is the left view of the body or actions include; bindSubcomment shows it only for
     * applied comments.
     */
    final override fun getBadgeView(): ImageView {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.bodyBinding.leftView as ImageView
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.actionsHolder.leftView as ImageView
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.actionsHolder.leftView as ImageView
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.actionsHolder.leftView as ImageView
            }
        }

    }

    final override fun getContainer(): LinearLayout {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.actionsLayout
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.contentLayout
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.contentLayout
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.contentLayout
            }
        }

    }

    final override fun getItemHeight(): Int {
        return activeColor
    }

    /**
     * likeAction closes this layout before posting, so each press of the type 2 extra button also
     * collapses the swiped row.
     */
    final override fun getSwipeLayout(): SwipeLayout {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.contentSwipe
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.swipeLayout
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.swipeLayout
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.swipeLayout
            }
        }

    }

    /**
     * bindSubcomment wires this button to ClickListener type 0, which answers the comment with
     * author login, post, comment and parent uuid.
     */
    final override fun getMoreButton(): TextView {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.headerBinding.secondary as TextView
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.bodyHolder.secondary as TextView
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.bodyHolder.secondary as TextView
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.bodyHolder.secondary as TextView
            }
        }
    }

    final override fun getNameView(): TextView {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.bodyBinding.middleView as TextView
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.actionsHolder.middleView as TextView
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.actionsHolder.middleView as TextView
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.actionsHolder.middleView as TextView
            }
        }
    }

    final override fun getSubtitleView(): TextView {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.bodyBinding.rightView as TextView
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.actionsHolder.rightView as TextView
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.actionsHolder.rightView as TextView
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.actionsHolder.rightView as TextView
            }
        }
    }

    /**
     * bindSubcomment never writes to this view; type 0 takes it from footerBinding, the others
     * from thumbnailHolder.
     */
    final override fun getDetailsView(): TextView {
        return when (dispatchType) {
            0 -> {
                val view = binding as ItemSubcommentTextMineUnderMineBinding
                view.footerBinding.view as TextView
            }

            1 -> {
                val view = binding as ItemSubcommentTextMineUnderOtherBinding
                view.thumbnailHolder.view as TextView
            }

            2 -> {
                val view = binding as CommentItemExtraBinding
                view.thumbnailHolder.view as TextView
            }

            else -> {
                val view = binding as CommentItemBasicBinding
                view.thumbnailHolder.view as TextView
            }
        }
    }

    /**
     * Only type 2 handles diff updates itself: it hands them to bindPayloads, which applies them
     * through the base applyPayloads rather than applyUpdates and then refreshes the like action;
     * other types keep the base behaviour.
     */
    override fun applyUpdates(
        item: DiffItem,
        payloads: List<Any>,
    ) {
        when (dispatchType) {
            2 -> bindPayloads(item as ChildCommentItem, payloads)
            else -> super.applyUpdates(item, payloads)
        }
    }

    /**
     * Same routing as applyUpdates, so a type 2 row treats both entry points alike.
     */
    override fun applyPayloads(
        item: BaseItem,
        payloads: List<Any>,
    ) {
        when (dispatchType) {
            2 -> bindPayloads(item as ChildCommentItem, payloads)
            else -> super.applyPayloads(item, payloads)
        }
    }

    /**
     * For type 3 the basic binding gets media and an extra button that posts uuid, login, author
     * uuid and the applied flag to CommentPostCallback; type 2 passes visibleToAuthorOnly in that
     * last slot instead.
     */
    open fun bindMedia(item: ChildCommentItem) {
        when (dispatchType) {
            3 -> {
                bindSubcomment(item)
                (binding as CommentItemBasicBinding).apply {
                    mediaView.visibility = if (item.media.isNotEmpty()) View.VISIBLE else View.GONE
                    mediaView.setUpRenroTix(item.media.map { it.urlPath })
                    commentExtraButton.onClickAction = { (presenter as CommentPostCallback).onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.applied) }
                }
            }

            else -> bindSubcomment(item)
        }
    }

    /**
     * Runs the base payload handling first, then walks payloads in order; each LikeStatusPayload
     * rebuilds the extra button's action with its liked value, so the last one wins. For example,
     * payloads holding one LikeStatusPayload with liked = true make the next press post true as
     * the visible-to-author flag. Only the type 2 routes in this class call it, which keeps the
     * cast to CommentItemExtraBinding valid.
     */
    open fun bindPayloads(
        comment: ChildCommentItem,
        payloads: List<Any>,
    ) {
        super.applyPayloads(comment, payloads)
        for (payload in payloads) {
            when (payload) {
                is LikeStatusPayload -> {
                    (binding as CommentItemExtraBinding).commentExtraButton.onClickAction = likeAction(comment, payload.liked as Boolean)
                }
            }
        }
    }

    /**
     * The extra button of type 2: closes the row and posts the comment's uuid and author login
     * with the visible-to-author flag it was built with (a LikeStatusPayload carries a new one).
     */
    private fun likeAction(comment: ChildCommentItem, visibleToAuthorOnly: Boolean): () -> Unit = {
        getSwipeLayout().close(true)
        (presenter as CommentPostCallback).onCommentPosted(comment.uuid, comment.userLogin, comment.userUuid, visibleToAuthorOnly)
    }

    /**
     * Must run before any per-type binding: it calls the base bindItem first and then overwrites
     * the views and listeners set below, so these values take effect over anything bindItem put on
     * the same views.
     */
    fun bindSubcomment(comment: ChildCommentItem) {
        super.bindItem(comment)

        when (dispatchType) {
            0 -> {
                (binding as ItemSubcommentTextMineUnderMineBinding).mediaView
            }

            1 -> {
                (binding as ItemSubcommentTextMineUnderOtherBinding).mediaView
            }

            2 -> {
                (binding as CommentItemExtraBinding).mediaView
            }

            else -> {
                (binding as CommentItemBasicBinding).mediaView
            }
        }.apply {
            // The media view comes from the current binding; a tap reports the comment's whole
            // media list to onRepliesLoaded, not a single entry.
            onItemClick = { presenter.onRepliesLoaded(comment.media) }
        }

        getCoverImage().loadAvatar(comment.userAvatar)

        getNameView().text = comment.userLogin

        getSubtitleView().text = formatRelativeTime(comment.timestamp, itemView.context)

        // GONE rather than INVISIBLE, so a row without the badge takes no space for it.
        getBadgeView().visibility = if (comment.applied) View.VISIBLE else View.GONE

        // Listeners are rebuilt on each bind so a recycled row acts on its current comment; type 0
        // sends the comment uuid and new checked state to presenter.onLikeChanged.
        getCheckBox().setOnCheckedChangeListener(CheckedChangeListener(this, comment, 0))

        getMoreButton().setOnClickListener(ClickListener(this, comment, 0))
        // Both the avatar and the name open the author's profile through ClickListener (types 1 and 2).
        getCoverImage().setOnClickListener(ClickListener(this, comment, 1))
        getNameView().setOnClickListener(ClickListener(this, comment, 2))

        // Type 0 keeps its text in captionText, the others in textLabel; presenter::onRemoved is
        // passed as the callback for the linkified text.
        when (dispatchType) {
            0 -> (binding as ItemSubcommentTextMineUnderMineBinding).captionText
            1 -> (binding as ItemSubcommentTextMineUnderOtherBinding).textLabel
            2 -> (binding as CommentItemExtraBinding).textLabel
            else -> (binding as CommentItemBasicBinding).textLabel
        }.setLinkifiedText(comment.text, presenter::onRemoved)
    }
}

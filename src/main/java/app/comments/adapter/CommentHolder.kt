/*
 * Serves four comment row layouts from one view holder, picking the layout by the constructor's
 * binding type and storing it as layoutType 0 to 3. Each constructor prepares its replies list.
 * bind then applies the base binding plus layout-specific buttons, and the view getters map the
 * shared roles (checkbox, avatar, badge, author, subtitle, details, count, sticker, container,
 * swipe layout) to that layout's views. Layouts 0 and 2 handle incremental updates themselves
 * through bindPayloadChanges, while layouts 1 and 3 defer to the superclass.
 */
package app.comments.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.comment.ParentCommentItem
import app.comments.actions2.CommentArgsListener
import app.comments5.BaseItem
import app.comments5.LikeStatusPayload
import app.comments5.PayloadPinChanged
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsMentionsPresenter
import app.comments6.CommentsPresenter
import app.content2.ContentLambda
import app.presentation.commentitems.CommentActionTask
import app.ui.binding.CommentItemBinding
import app.ui.binding.CommentItemExtraBinding
import app.ui.binding.CommentItemFullBinding
import app.ui.binding.ThreadItemBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.MediaCommentView

open class CommentHolder : BaseCommentHolder {

    /**
     * 0 is CommentItemExtraBinding, 1 is CommentItemBinding, 2 is ThreadItemBinding and 3 is
     * CommentItemFullBinding. Every cast of binding below relies on this value, so a mismatch
     * would throw ClassCastException.
     */
    private val layoutType: Int

    constructor(binding: CommentItemExtraBinding,
                childHolderCreators: List<ChildHolderCreator<*>>,
                creator: CommentsAnswersPresenter)
            : super(binding, childHolderCreators, creator) {
        this.layoutType = 0
        // Each constructor calls setupRecycler on its own binding's repliesList after super, so
        // the nested list is prepared once per holder; bind never calls it.
        setupRecycler(binding.repliesList)
    }

    constructor(binding: CommentItemBinding,
                childHolderCreators: List<ChildHolderCreator<*>>,
                creator: CommentsPresenter)
            : super(binding, childHolderCreators, creator) {
        this.layoutType = 1
        setupRecycler(binding.repliesList)
    }

    constructor(binding: ThreadItemBinding,
                childHolderCreators: List<ChildHolderCreator<*>>,
                creator: CommentsMentionsPresenter)
            : super(binding, childHolderCreators, creator) {
        this.layoutType = 2
        setupRecycler(binding.repliesList)
    }

    constructor(binding: CommentItemFullBinding,
                childHolderCreators: List<ChildHolderCreator<*>>,
                creator: CommentArgsListener)
            : super(binding, childHolderCreators, creator) {
        this.layoutType = 3
        setupRecycler(binding.repliesList)
    }

    // These layouts have no media view or linkified comment text view
    override val mediaCommentView: MediaCommentView
        get() = throw AbstractMethodError()

    /**
     * Reading this throws as well, so any path into BaseCommentHolder.bindSubItem, which reads
     * both properties, would fail for this holder.
     */
    override val commentTextView: TextView
        get() = throw AbstractMethodError()

    override fun bind(item: DiffComparable) {
        when(layoutType) {
            0 -> {
                // Layouts 0 to 2 call BaseCommentHolder.bindMainItem directly through super,
                // skipping this class's override, which adds work only for layout 3.
                item as ParentCommentItem
                super.bindMainItem(item)
                val binding = binding as CommentItemExtraBinding
                // The replies list is shown only when the comment has child comments; an empty
                // child list hides it.
                setRecyclerVisible(binding.repliesList, item.childComments.isNotEmpty())
                val isPinned = item.pinned
                // Pin state is read once and used for both the label and the action task, so the
                // two agree. For example, pinned = true shows the cancel_pin text and the pin
                // icon, and the task is built with true.
                updatePinnedState(isPinned)
                binding.extraButton.onClickAction =
                    CommentActionTask(6, this, item.commentId, isPinned)
                binding.secondaryButton.onClickAction =
                    ContentLambda(this, 10, item)
            }
            1 -> {
                item as ParentCommentItem
                super.bindMainItem(item)
                val binding = binding as CommentItemBinding
                setRecyclerVisible(binding.repliesList, item.childComments.isNotEmpty())
                // Layout 1 has no pin or like controls; only its extra button gets an action.
                binding.extraButton.onClickAction = ContentLambda(this, 11, item)
            }
            2 -> {
                item as ParentCommentItem
                super.bindMainItem(item)
                val binding = binding as ThreadItemBinding
                setRecyclerVisible(binding.repliesList, item.childComments.isNotEmpty())
                val isPinned = item.pinned
                // The thread layout keeps its pin control on secondaryButton, so it uses
                // updatePinnedStateAlt, which targets ThreadItemBinding.
                updatePinnedStateAlt(isPinned)
                binding.secondaryButton.onClickAction =
                    CommentActionTask(8, this, item.commentId, isPinned)
                // The like task captures likedByMe at bind time. bindPayloadChanges rebuilds it
                // when a LikeStatusPayload arrives, so the next tap carries the new value.
                binding.primaryButton.onClickAction =
                    CommentActionTask(7, this, item, item.likedByMe)
                binding.extraButton.onClickAction = ContentLambda(this, 12, item)
            }
            else -> {
                // Only layout 3 lands here. Its constructor passes a CommentArgsListener, which
                // sets the base viewType to 0, so super.bind calls bindMainItem (this class's
                // override) and not bindSubItem.
                super.bind(item)
            }
        }
    }

    override fun applyUpdates(current: DiffItem, payloads: List<Any>) {
        when(layoutType) {
            // Layouts 0 and 2 run their own payload handling, which still starts with the
            // superclass applyPayloads; layouts 1 and 3 use the superclass handling unchanged.
            0, 2 -> bindPayloadChanges(current as ParentCommentItem, payloads)
            else -> super.applyUpdates(current, payloads)
        }
    }

    override fun getCheckBox(): MaterialCheckBox {
        // Layout 3 takes the checkbox from headerBinding rather than multiLayout. The trailing
        // cast narrows the view to MaterialCheckBox and throws if it is another kind.
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).multiLayout.primary
            1 -> (binding as CommentItemBinding).multiLayout.primary
            2 -> (binding as ThreadItemBinding).multiLayout.primary
            else -> (binding as CommentItemFullBinding).headerBinding.primary
        } as MaterialCheckBox
    }

    override fun getCoverImage(): ShapeableImageView {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).avatarBinding.first
            1 -> (binding as CommentItemBinding).avatarBinding.first
            2 -> (binding as ThreadItemBinding).avatarBinding.first
            else -> (binding as CommentItemFullBinding).avatarBinding.first
        } as ShapeableImageView
    }

    override fun getBadgeView(): ImageView {
        // Layout 3 reads the badge, author name and subtitle from footerBinding, whereas the other
        // layouts read them from headerBinding.
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).headerBinding.leftView
            1 -> (binding as CommentItemBinding).headerBinding.leftView
            2 -> (binding as ThreadItemBinding).headerBinding.leftView
            else -> (binding as CommentItemFullBinding).footerBinding.leftView
        } as ImageView
    }

    override fun getContainer(): LinearLayout {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).actionsLayout
            1 -> (binding as CommentItemBinding).actionsLayout
            2 -> (binding as ThreadItemBinding).actionsLayout
            else -> (binding as CommentItemFullBinding).actionsLayout
        }
    }

    override fun getSwipeLayout(): SwipeLayout {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).swipeLayout
            1 -> (binding as CommentItemBinding).swipeLayout
            2 -> (binding as ThreadItemBinding).swipeLayout
            else -> (binding as CommentItemFullBinding).swipeLayout
        }
    }

    override fun getMoreButton(): TextView {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).multiLayout.secondary
            1 -> (binding as CommentItemBinding).multiLayout.secondary
            2 -> (binding as ThreadItemBinding).multiLayout.secondary
            else -> (binding as CommentItemFullBinding).headerBinding.secondary
        } as TextView
    }

    override fun getAuthorNameView(): TextView {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).headerBinding.middleView
            1 -> (binding as CommentItemBinding).headerBinding.middleView
            2 -> (binding as ThreadItemBinding).headerBinding.middleView
            else -> (binding as CommentItemFullBinding).footerBinding.middleView
        } as TextView
    }

    override fun getSubtitleView(): TextView {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).headerBinding.rightView
            1 -> (binding as CommentItemBinding).headerBinding.rightView
            2 -> (binding as ThreadItemBinding).headerBinding.rightView
            else -> (binding as CommentItemFullBinding).footerBinding.rightView
        } as TextView
    }

    override fun getDetailsView(): TextView {
        // Layout 3 reads the details text from captionBinding; the others use the first view of
        // footerBinding.
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).footerBinding.first
            1 -> (binding as CommentItemBinding).footerBinding.first
            2 -> (binding as ThreadItemBinding).footerBinding.first
            else -> (binding as CommentItemFullBinding).captionBinding.first
        } as TextView
    }

    override fun applyPayloads(current: BaseItem, payloads: List<Any>) {
        when(layoutType) {
            0, 2 -> bindPayloadChanges(current as ParentCommentItem, payloads)
            else -> super.applyPayloads(current, payloads)
        }
    }

    override fun getCountView(): TextView {
        return when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).countText
            1 -> (binding as CommentItemBinding).countText
            2 -> (binding as ThreadItemBinding).countText
            else -> (binding as CommentItemFullBinding).countText
        }
    }

    override val stickerView: ImageView
        get() = when (layoutType) {
            0 -> (binding as CommentItemExtraBinding).sticker
            1 -> (binding as CommentItemBinding).sticker
            2 -> (binding as ThreadItemBinding).sticker
            else -> (binding as CommentItemFullBinding).thumbnail
        }

    override fun bindMainItem(item: ParentCommentItem) {
        when(layoutType) {
            // Only layout 3 adds steps here. Its replies visibility and extra button are set after
            // the base binding, because bind routes that layout here through super.bind.
            3 -> {
                super.bindMainItem(item)
                val binding = binding as CommentItemFullBinding
                setRecyclerVisible(binding.repliesList, item.childComments.isNotEmpty())
                binding.extraButton.onClickAction = ContentLambda(this, 13, item)
            }
            else -> super.bindMainItem(item)
        }
    }

    /**
     * Valid only for layout 0, since it casts binding to CommentItemExtraBinding. When pinned it
     * shows the cancel_pin text and the pin icon; otherwise it shows the pin text and hides the
     * icon.
     */
    fun updatePinnedState(isPinned: Boolean) {
        (binding as CommentItemExtraBinding).run {
            extraButton.setButtonText(
                when (isPinned) {
                    true -> getItemContext().getString(R.string.cancel_pin)
                    else -> getItemContext().getString(R.string.pin)
                }
            )
            pinIcon.visibility = if (isPinned) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    /**
     * Layout 2 counterpart of updatePinnedState, writing the label to secondaryButton of
     * ThreadItemBinding.
     */
    fun updatePinnedStateAlt(isPinned: Boolean) {
        (binding as ThreadItemBinding).run {
            secondaryButton.setButtonText(
                when (isPinned) {
                    true -> getItemContext().getString(R.string.cancel_pin)
                    else -> getItemContext().getString(R.string.pin)
                }
            )
            pinIcon.visibility = if (isPinned) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    /**
     * Called only for layouts 0 and 2, so the else branch treats binding as ThreadItemBinding.
     */
    fun bindPayloadChanges(item: ParentCommentItem, payloads: List<Any>) {
        when (layoutType) {
            0 -> {
                // super.applyPayloads is the parent's version, not this class's override, which
                // would route back here and recurse.
                super.applyPayloads(item, payloads)

                for (payload in payloads) {
                    // Each pin payload relabels the button and replaces the action task so a later
                    // tap starts from the new state. For example, a payload with pinned = true
                    // makes the task carry true.
                    if (payload is PayloadPinChanged) {
                        val pinned = payload.pinned
                        updatePinnedState(pinned)
                        (binding as CommentItemExtraBinding).extraButton.onClickAction =
                            CommentActionTask(6, this, item.commentId, pinned)
                    }
                }
            }
            else -> {
                super.applyPayloads(item, payloads)

                val binding = (binding as ThreadItemBinding)
                // Payloads are applied in list order, so when several pin changes arrive together
                // the last one decides the final label and task.
                for (payload in payloads) {
                    if (payload is PayloadPinChanged) {
                        val pinned = payload.pinned
                        updatePinnedStateAlt(pinned)
                        binding.secondaryButton.onClickAction =
                            CommentActionTask(8, this, item.commentId, pinned)
                    } else if (payload is LikeStatusPayload) {
                        // A like payload only replaces the like action task with the new liked
                        // value; nothing else in this loop changes for it.
                        val isLiked = payload.liked
                        binding.primaryButton.onClickAction =
                            CommentActionTask(7, this, item, isLiked)
                    }
                }
            }
        }
    }
}

/*
 * Binds a parent comment row in one of two modes fixed at construction. The constructor taking a
 * CommentListWithArgs selects the sub-item path, and the one taking a CommentArgsListener selects
 * the main-item path. bind dispatches on that mode. Both paths start with bindParent, and
 * subclasses supply the sticker, media and text views that the paths write to.
 */
package app.comments.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.comment.ParentCommentItem as CommentParentItem
import app.comment.ParentCommentItem
import app.comments.actions2.CommentArgsListener
import app.comments.actions2.CommentListWithArgs
import app.comments.adapter2.ParentCommentViewHolder
import app.common.binding.loadThumbnail
import app.common.text.setLinkifiedText
import app.ui.delegates.CommentAnswersClickListener
import app.ui.listeners.ClickListener
import app.adapters.DiffComparable
import app.adapters.DiffItem
import ui.adapters.AdapterDelegate
import com.torribex.live.presentation.views.MediaCommentView

abstract class BaseCommentHolder : ParentCommentViewHolder {

    /**
     * Set only by the constructors: 1 when creator is a CommentListWithArgs, 0 when it is a
     * CommentArgsListener. The casts of creator in bindSubItem hold because of this pairing.
     */
    private val viewType: Int
    val creator: Any

    constructor(binding: ViewBinding,
                childHolderCreators: List<AdapterDelegate>,
                creator: CommentListWithArgs)
            : super(binding, childHolderCreators, creator) {
        this.viewType = 1
        this.creator = creator
    }

    constructor(binding: ViewBinding,
                childHolderCreators: List<AdapterDelegate>,
                creator: CommentArgsListener)
            : super(binding, childHolderCreators, creator) {
        this.viewType = 0
        this.creator = creator
    }

    abstract val mediaCommentView: MediaCommentView
    abstract val stickerView: ImageView
    abstract val commentTextView: TextView

    override fun bind(item: DiffItem) {
        // CommentParentItem is an import alias of ParentCommentItem, so both branches cast to the
        // same class and only the chosen binding path differs.
        when (viewType) {
            0 -> bindMainItem(item as ParentCommentItem)
            else -> bindSubItem(item as CommentParentItem)
        }
    }

    open fun bindMainItem(item: ParentCommentItem) {
        bindParent(item)
        // This path loads the sticker for any path value and leaves the view's visibility as it
        // is. bindSubItem instead hides the view when the path is null or blank.
        stickerView.loadThumbnail(item.stickerUrlPath)

        getCountView().setOnClickListener(ClickListener(this, 29, item))
    }

    open fun bindSubItem(item: CommentParentItem) {
        bindParent(item)
        // A tap on the comment's media opens its previews (MultiActionHandler's kind 13, which takes
        // the media list where the view hands the tapped index).
        this.mediaCommentView.onItemClick = { (creator as CommentListWithArgs).onCommentsLoaded(item.media) }
        commentTextView.setLinkifiedText(item.text,
            (creator as CommentListWithArgs)::onRemoved)
        // A sticker comment (a text row's item) shows its sticker, as bindMainItem and the sticker answers do.
        stickerView.visibility = if (item.stickerUrlPath.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
        if (!item.stickerUrlPath.isNullOrBlank()) stickerView.loadThumbnail(item.stickerUrlPath)
        // Here the count view's tap goes to a CommentAnswersClickListener, whereas bindMainItem
        // wires a ClickListener carrying the item.
        getCountView().setOnClickListener(CommentAnswersClickListener(this, item))
    }
}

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
import app.story.helpers.AppUtils
import app.ui.delegates.CommentClickListener
import app.ui.listeners.ClickListener
import actions.MultiActionHandler
import app.adapters.DiffComparable
import com.torribex.live.presentation.views.MediaCommentView

/**
 * viewType is fixed by the constructor used: CommentListWithArgs gives 1 (sub items),
 * CommentArgsListener gives 0 (main items). bind relies on it to pick the item type.
 */
abstract class BaseCommentHolder : ParentCommentViewHolder {

    private val viewType: Int
    private val creator: Any

    constructor(binding: ViewBinding,
                childHolderCreators: List<ChildHolderCreator<*>>,
                creator: CommentListWithArgs)
            : super(binding, childHolderCreators, creator) {
        this.viewType = 1
        this.creator = creator
    }

    constructor(binding: ViewBinding,
                childHolderCreators: List<ChildHolderCreator<*>>,
                creator: CommentArgsListener)
            : super(binding, childHolderCreators, creator) {
        this.viewType = 0
        this.creator = creator
    }

    abstract val mediaCommentView: MediaCommentView
    abstract val stickerView: ImageView
    abstract val commentTextView: TextView

    override fun bind(item: DiffComparable) {
        when (viewType) {
            // The cast follows viewType, so an item of the other ParentCommentItem class throws
            // ClassCastException.
            0 -> bindMainItem(item as ParentCommentItem)
            else -> bindSubItem(item as CommentParentItem)
        }
    }

    open fun bindMainItem(item: ParentCommentItem) {
        bindCommonViews(item)
        stickerView.loadThumbnail(item.stickerUrlPath)

        getCountView().setOnClickListener(ClickListener(this, 29, item))
    }

    open fun bindSubItem(item: CommentParentItem) {
        bindCommonViews(item)
        this.mediaCommentView.onItemClick = MultiActionHandler(13, this)
        AppUtils.setLinkifiedText(commentTextView, item.text,
            (creator as CommentListWithArgs)::toProfileByLogin)
        getCountView().setOnClickListener(CommentClickListener(this, 1, item))
    }
}

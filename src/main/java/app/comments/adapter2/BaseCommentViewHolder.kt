/*
 * Binds a comment item into a list row whose concrete views come from subclasses through the
 * abstract getters. bindItem does the full bind: it closes an open swipe layout and sets the
 * container height from getItemHeight. It then fills avatar, login, relative time, like state and
 * badge, and attaches click and check listeners tagged with kind codes. applyUpdates handles
 * partial rebinds by passing payloads to applyPayloads, which reacts only to LikeStatusPayload and
 * ignores other payload types.
 */
package app.comments.adapter2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.comments.actions2.CommentListener
import app.comments5.BaseCommentItem
import app.comments5.BaseItem
import app.comments5.LikeStatusPayload
import app.common.binding.formatRelativeTime
import app.common.binding.loadAvatar
import app.ui.inflaters.CheckedChangeListener
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

abstract class BaseCommentViewHolder(
    binding: ViewBinding,
    val callbacks: CommentListener,
) : ListUpdate(binding) {

    /**
     * Read once per holder at construction, in pixels; subclasses can override getItemHeight to
     * return another height.
     */
    private val itemHeight = getItemContext().resources.getDimensionPixelSize(R.dimen.algorithmic_feed_form_text_view_max_height)

    override fun applyUpdates(
        item: DiffItem,
        payloads: List<Any>
    ) {
        // A DiffItem that is not a BaseItem fails this cast with ClassCastException.
        applyPayloads(item as BaseItem, payloads)
    }

    abstract fun getDetailsView(): TextView
    abstract fun getSwipeLayout(): SwipeLayout

    open fun getItemHeight(): Int {
        return itemHeight
    }

    fun getItemContext(): Context = itemView.context
    abstract fun getContainer(): LinearLayout
    abstract fun getMoreButton(): TextView
    abstract fun getBadgeView(): ImageView
    abstract fun getCheckBox(): MaterialCheckBox
    abstract fun getCoverImage(): ShapeableImageView
    abstract fun getNameView(): TextView
    abstract fun getSubtitleView(): TextView

    fun bindItem(item: BaseItem) {
        // Smart cast for the rest of the method; any other BaseItem throws ClassCastException
        // here.
        item as BaseCommentItem

        val swipeLayout = getSwipeLayout()
        if (swipeLayout.isOpened()) {
            swipeLayout.close(true)
        }
        getDetailsView().visibility = if (item.visibleToAuthorOnly) View.VISIBLE else View.GONE

        // The layout params are assigned back, not just mutated, so the view is told to lay out
        // again with the new height.
        getContainer().layoutParams = getContainer().layoutParams.apply {
            height = getItemHeight()
        }

        if (getSwipeLayout().isOpened()) {
            getSwipeLayout().close(false)
        }
        getCoverImage().loadAvatar(item.userAvatar)
        getNameView().text = item.userLogin
        getSubtitleView().text = formatRelativeTime(
            item.timestamp,
            getItemContext()
        )
        getCheckBox().isChecked = item.liked
        getBadgeView().visibility = if (item.applied) View.VISIBLE else View.GONE

        // In ItemClickListener, kinds 0 and 1 both report the author's uuid, and kind 2, set on
        // the more button, replies to the comment.
        getCoverImage().setOnClickListener(ItemClickListener(this, item, 0))
        getNameView().setOnClickListener(ItemClickListener(this, item, 1))
        getCheckBox().setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                item,
                1,
            )
        )
        getMoreButton().setOnClickListener(ItemClickListener(this, item, 2))
    }

    open fun applyPayloads(item: BaseItem, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                is LikeStatusPayload -> {
                    // Throws if the payload carries a non-Boolean value.
                    val liked = payload.liked as Boolean
                    val swipeLayout = getSwipeLayout()
                    if (swipeLayout.isOpened()) {
                        swipeLayout.close(true)
                    }
                    getDetailsView().visibility = if (liked) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

/*
 * Shows a post's own text as the first row of its comment list, reusing the layout of another
 * user's comment row. The delegate claims only CommentHeaderItem rows, and the layout resource id
 * doubles as their view type. The bound holder fills in the author's avatar, name and relative
 * time. It turns mentions and post links in the text into clickable spans and hides the reply
 * controls, which a post header never has. Clicks go to the three callbacks passed in by the
 * owner.
 */
package messageitems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.comment.CommentHeaderItem
import app.comment.view.CommentOtherInflater
import app.common.adapter.BaseStep
import app.common.binding.formatRelativeTime
import app.common.binding.inflateBinding
import app.common.binding.loadAvatar
import app.common.text.setLinkifiedText
import app.support.applyPostLinks
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.ItemCommentTextOtherUnderOtherBinding

/**
 * The post's own text above its comments (CommentHeaderItem), in a comment row's layout: the
 * author opens their profile, a mention in the text the mentioned user's, and a link of the post
 * opens in the app that handles it.
 */
class MessageItemViewHolderDelegates(
    private val openProfile: (String) -> Unit,
    private val onMentionClick: (String) -> Unit,
    private val onLinkClick: (String) -> Unit
) : BaseStep() {

    /**
     * The layout id serves as the view type, so it must not be shared with another delegate of the
     * same adapter.
     */
    override fun getItemViewType(): Int = R.layout.item_comment_text_other_under_other

    override fun isForViewType(item: DiffComparable) = item is CommentHeaderItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        HeaderHolder(parent.inflateBinding(CommentOtherInflater.getInstance()))

    private inner class HeaderHolder(val rowBinding: ItemCommentTextOtherUnderOtherBinding) : BindingViewHolder(rowBinding) {
        override fun bind(item: DiffItem) {
            // The cast relies on isForViewType having routed only CommentHeaderItem here. Any
            // other item throws ClassCastException.
            item as CommentHeaderItem
            val avatar = rowBinding.avatarBinding.view as ShapeableImageView
            avatar.loadAvatar(item.userAvatarUrl)
            avatar.setOnClickListener { openProfile(item.postUserUuid) }
            val name = rowBinding.footerBinding.middleView as TextView
            name.text = item.userName
            name.setOnClickListener { openProfile(item.postUserUuid) }
            (rowBinding.footerBinding.rightView as TextView).text = formatRelativeTime(item.timestamp, itemView.context)
            // Mention spans come first, then the post's links are added onto the same returned
            // text.
            val text = rowBinding.tvCommentAuthorText.setLinkifiedText(item.postText, onMentionClick)
            text.applyPostLinks(itemView.context, item.links, 0) { onLinkClick(it.url) }
            // The SPANNABLE buffer type keeps the click spans on the text view.
            rowBinding.tvCommentAuthorText.setText(text, TextView.BufferType.SPANNABLE)
            // The replies action and list of the shared comment layout are hidden on every bind.
            rowBinding.tvShowAnswersAction.visibility = View.GONE
            rowBinding.repliesList.visibility = View.GONE
        }
    }
}

package app.comments.adapter

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ParentCommentItem
import app.comment.view.CommentMineInflater
import app.comment.view.CommentTextHolder
import app.comments.markers.AudioOtherUnderMineMarker
import app.comments6.CommentsFullPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * ThreadHolderFactory's variant 1 (moved out of that merged factory, whose variant 0 waits on
 * CommentHolder): another user's comment under the user's own post, as CommentTextHolder's kind 0
 * with CommentsFullPresenter. Both the item class and AudioOtherUnderMineMarker are required.
 */
internal class FullThreadHolderFactory(
	private val creator: CommentsFullPresenter,
	private val childHolderCreators: List<AdapterDelegate>
) : BaseStep() {

	override fun getItemViewType(): Int = R.layout.item_comment_audio_right

	override fun isForViewType(item: DiffComparable) = item is ParentCommentItem && item is AudioOtherUnderMineMarker

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = CommentTextHolder(
		parent.inflateBinding(CommentMineInflater.getInstance()),
		childHolderCreators,
		creator
	)
}

package app.comments.adapter

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ParentCommentItem
import app.comment.view.CommentMineUnderMineHolder
import app.comment.view.MineCommentBindingInflater
import app.comments.markers.CommentHeaderMarker
import app.comments6.CommentsLikesPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * CommentHolderFactory's type 1 (moved out of that merged factory, which stays on the list): the
 * user's own comment under her own post (ParentCommentHeader, as CommentsViewModel2's toThreadItem
 * makes it), as CommentViewHolder's variant 0 with CommentsLikesPresenter. That holder binds a
 * ParentCommentItem, which is matched here with CommentHeaderMarker.
 */
internal class MineUnderMineThreadHolderFactory(
	private val creator: CommentsLikesPresenter,
	private val childHolderCreators: List<AdapterDelegate>
) : BaseStep() {

	override fun getItemViewType(): Int = R.layout.moment_holder

	override fun isForViewType(item: DiffComparable) = item is ParentCommentItem && item is CommentHeaderMarker

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = CommentMineUnderMineHolder(
		parent.inflateBinding(MineCommentBindingInflater),
		childHolderCreators,
		creator
	)
}

package app.comments.adapter

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ParentCommentItem
import app.comment.view.CommentMineUnderOtherHolder
import app.comment.view.OtherCommentBindingInflater
import app.comments.markers.AudioMineUnderOtherMarker
import app.comments6.CommentsLikesPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import com.torribex.live.R
import ui.adapters.AdapterDelegate

/**
 * CommentHolderFactory2's variant 1 (moved out of that merged factory, which stays on the list): the
 * user's own comment under another user's post (ParentCommentBody, as CommentsViewModel2's toThreadItem
 * makes it), as CommentViewHolder's variant 1 with CommentsLikesPresenter. That holder binds a
 * ParentCommentItem, which is matched here with AudioMineUnderOtherMarker.
 */
internal class MineThreadHolderFactory(
	private val creator: CommentsLikesPresenter,
	private val childHolderCreators: List<AdapterDelegate>
) : BaseStep() {

	override fun getItemViewType(): Int = R.layout.item_comment_audio_left

	override fun isForViewType(item: DiffComparable) = item is ParentCommentItem && item is AudioMineUnderOtherMarker

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = CommentMineUnderOtherHolder(
		parent.inflateBinding(OtherCommentBindingInflater),
		childHolderCreators,
		creator
	)
}

/*
 * Builds CommentTextHolder instances for ParentCommentItem rows that carry AudioPlainMarker. It
 * inflates through CommentOtherInflater and hands each holder the child delegates and the
 * CommentActions handler.
 */
package app.comments.adapter

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.view.CommentOtherInflater
import app.comment.view.CommentTextHolder
import app.comment.ParentCommentItem
import app.comments.markers.AudioPlainMarker
import app.comments6.CommentActions
import app.comments6.CommentsActionHandler
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import ui.adapters.AdapterDelegate
import app.ui.binding.CommentItemFullBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.R

internal class ItemHolderFactory private constructor(
	private val creator: CommentsActionHandler,
	private val childHolderCreators: List<AdapterDelegate>,
	private val variant: Int
) : BaseStep() {

	/**
	 * This is the only public constructor and it fixes variant 1. So getItemViewType reports
	 * item_comment_audio_plain, and the cast to CommentActions in createViewHolder holds.
	 */
	constructor(
		creator: CommentActions,
		childHolderCreators: List<AdapterDelegate>
	) : this(creator, childHolderCreators, 1)

	override fun getItemViewType(): Int = when (variant) {
		0 -> R.layout.item_comment_both_row
		else -> R.layout.item_comment_audio_plain
	}

	/**
	 * Both branches test the same thing, so the variant never changes which items this step
	 * claims.
	 */
	override fun isForViewType(item: DiffComparable) = when (variant) {
		0 -> item is ParentCommentItem && item is AudioPlainMarker
		else -> item is ParentCommentItem && item is AudioPlainMarker
	}

	/**
	 * The when has only an else branch, so every variant builds the same holder.
	 */
	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when (variant) {
		else -> CommentTextHolder(
			parent.inflateBinding(CommentOtherInflater.getInstance()),
			childHolderCreators,
			creator as CommentActions
		)
	}
}

package app.comments.adapter

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ChildCommentItem
import app.comment.view.CommentOtherInflater
import app.comment.view.CommentTextHolder
import app.comment.ParentCommentItem
import app.comments.markers.AudioPlainMarker
import app.comments6.CommentActions
import app.comments6.CommentsActionHandler
import app.comments6.SwitchableCommentActions
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.CommentItemFullBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.R

/**
 * Variant fixes the presenter type: 0 with SwitchableCommentActions, 1 with CommentActions. The
 * casts in createViewHolder depend on that.
 */
internal class ItemHolderFactory private constructor(
	private val creator: CommentsActionHandler,
	private val childHolderCreators: List<ChildHolderCreator>,
	private val variant: Int
) : BaseStep() {

	constructor(
		childHolderCreators: List<ChildHolderCreator>,
		creator: SwitchableCommentActions
	) : this(creator, childHolderCreators, 0)

	constructor(
		creator: CommentActions,
		childHolderCreators: List<ChildHolderCreator>
	) : this(creator, childHolderCreators, 1)

	override val itemViewType: Int get() = when (variant) {
		0 -> R.layout.item_comment_both_row
		else -> R.layout.item_comment_audio_plain
	}

	/**
	 * An item needs both the item class and AudioPlainMarker to match.
	 */
	override fun isForViewType(item: DiffComparable) = when (variant) {
		0 -> item is ParentCommentItem && item is AudioPlainMarker
		else -> item is ChildCommentItem && item is AudioPlainMarker
	}

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when (variant) {
		// The view is inflated against parent without attaching, as RecyclerView requires for
		// holder views.
		0 -> CommentHolder(
			binding = CommentItemFullBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			childHolderCreators = childHolderCreators,
			adapterPresenter = creator as SwitchableCommentActions
		)
		else -> CommentTextHolder(
			binding = parent.inflateBinding(CommentOtherInflater),
			childHolderCreators = childHolderCreators,
			adapterPresenter = creator as CommentActions
		)
	}
}

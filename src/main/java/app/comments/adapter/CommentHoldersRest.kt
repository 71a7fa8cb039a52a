package app.comments.adapter

import actions.MultiActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.comment.ParentCommentItem as CommentParentItem
import app.comments6.SwitchableCommentActions
import app.ui.binding.CommentItemFullBinding

// Moved out unchanged. BaseCommentHolder.bindSubItem's media click: MultiActionHandler, a merged
// class that does not build, and its kind 13 takes a list where the media view hands an index.
// ItemHolderFactory's variant 0 (its constructor, below as a function): CommentHolder's layout 3, whose other layouts' presenters
// (CommentsAnswersPresenter, CommentsMentionsPresenter) reach DelegatingAdapter, which does not build.

fun BaseCommentHolder.bindSubItemMedia(item: CommentParentItem) {
        this.mediaCommentView.onItemClick = MultiActionHandler(13, this)
}

internal fun ItemHolderFactory.createVariant0Holder(parent: ViewGroup, childHolderCreators: List<*>, creator: Any): BindingViewHolder =
		// The view is inflated against parent without attaching, as RecyclerView requires for
		// holder views.
		CommentHolder(
			binding = CommentItemFullBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			childHolderCreators = childHolderCreators,
			adapterPresenter = creator as SwitchableCommentActions
		)

internal fun itemHolderFactoryVariant0(
		childHolderCreators: List<ChildHolderCreator>,
		creator: SwitchableCommentActions
	) = ItemHolderFactory(creator, childHolderCreators, 0)

package app.comments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.comments6.SwitchableCommentActions
import app.ui.binding.CommentItemFullBinding

// Moved out unchanged: ItemHolderFactory's variant 0 (its constructor, below as a function): CommentHolder's layout 3, whose other layouts' presenters
// (CommentsAnswersPresenter, CommentsMentionsPresenter) reach DelegatingAdapter, which does not build.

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

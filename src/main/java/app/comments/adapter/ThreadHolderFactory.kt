/*
 * Builds CommentHolder instances backed by ThreadItemBinding for ParentCommentItem rows that carry
 * AudioOtherUnderMineMarker, using the item_comment_balance layout. Only variant 0 can be
 * constructed. For any other variant, itemViewType and createViewHolder throw
 * IllegalStateException and isForViewType returns false. The holder is bound by hand: the layout
 * is inflated and each required child view is found by id in a fixed sequence. The first missing
 * view aborts creation with a NullPointerException naming its id.
 */
package app.comments.adapter

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ChildCommentItem
import app.comment.view.CommentMineInflater
import app.comment.view.CommentTextHolder
import app.comment.ParentCommentItem
import app.comments.markers.AudioOtherUnderMineMarker
import app.comments6.CommentsActionHandler
import app.comments6.CommentsFullPresenter
import app.comments6.CommentsMentionsPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.ButtonBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ThreadItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView

/**
 * Variant is fixed by the public constructors: 0 only with CommentsMentionsPresenter, 1 only with
 * CommentsFullPresenter (moved out into FullThreadHolderFactory). The casts in createViewHolder throw ClassCastException if that pairing
 * breaks.
 */
internal class ThreadHolderFactory private constructor(
	private val creator: CommentsActionHandler,
	private val childHolderCreators: List<ChildHolderCreator>,
	private val variant: Int
) : BaseStep() {

	/**
	 * This sole public constructor pins variant 0. That is what lets createViewHolder cast the
	 * stored handler back to CommentsMentionsPresenter.
	 */
	constructor(
		childHolderCreators: List<ChildHolderCreator>,
		creator: CommentsMentionsPresenter
	) : this(creator, childHolderCreators, 0)

	/**
	 * Any variant other than 0 throws as soon as this property is read.
	 */
	override val itemViewType: Int get() = when (variant) {
		0 -> R.layout.item_comment_balance
		else -> throw IllegalStateException("Unknown variant: $variant")
	}

	override fun isForViewType(item: DiffComparable) = when (variant) {
		// Both checks must pass, so a ChildCommentItem with this marker is not claimed here.
		0 -> item is ParentCommentItem && item is AudioOtherUnderMineMarker
		else -> false
	}

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when (variant) {
		0 -> run {
			// attachToRoot is false because RecyclerView attaches holder views itself. Passing
			// parent still lets the root's layout params resolve.
			val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.item_comment_balance, parent, false)
			// Id of the child view being looked up, reported if it is missing
			var missingId = 2131362329
			// Lookups run in a fixed order and stop at the first null. The three
			// CommentExtraButton ids come first, so a layout lacking any of them fails before
			// later views are checked.
			val firstExtraButton = ViewBindings.findChildViewById<CommentExtraButton>(view, missingId)
			if (firstExtraButton != null) {
				missingId = 2131362330
				val secondExtraButton = ViewBindings.findChildViewById<CommentExtraButton>(view, missingId)
				if (secondExtraButton != null) {
					missingId = 2131362331
					val extraButton = ViewBindings.findChildViewById<CommentExtraButton>(view, missingId)
					if (extraButton != null) {
						missingId = 2131362511
						val iconView = ViewBindings.findChildViewById<ImageView>(view, missingId)
						if (iconView != null) {
							missingId = 2131362522
							val actionIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
							if (actionIcon != null) {
								missingId = 2131362533
								val avatarView = ViewBindings.findChildViewById<View>(view, missingId)
								if (avatarView != null) {
									// This cast is unchecked. If the view with this id is not a
									// ShapeableImageView, creation fails with ClassCastException
									// instead of the missing-view message.
									val avatarImage = avatarView as ShapeableImageView
									val avatar = MultiLayoutBinding(avatarImage, avatarImage, 3)
									missingId = 2131362534
									val labeledRoot = ViewBindings.findChildViewById<View>(view, missingId)
									if (labeledRoot != null) {
										// This nested binding, and the button binding below, are
										// created as soon as their roots are found. If a later
										// lookup fails, they are simply discarded with the
										// exception.
										val labeledViews = LabeledViewsBinding.bind(labeledRoot)
										missingId = 2131362535
										val buttonRoot = ViewBindings.findChildViewById<View>(view, missingId)
										if (buttonRoot != null) {
											val buttons = ButtonBinding.bind(buttonRoot)
											missingId = 2131362536
											val textRoot = ViewBindings.findChildViewById<View>(view, missingId)
											if (textRoot != null) {
												val textView = textRoot as TextView
												val text = MultiLayoutBinding(textView, textView, 4)
												missingId = 2131362559
												// This LinearLayout must exist but is not kept. It
												// is the only looked-up view left out of
												// ThreadItemBinding.
												if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
													missingId = 2131362566
													val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
													if (contentLayout != null) {
														// The inflated root itself is cast to LinearLayout,
														// which throws ClassCastException if the layout root
														// is another type.
														val rootLayout = view as LinearLayout
														missingId = 2131362892
														val swipeLayout = ViewBindings.findChildViewById<SwipeLayout>(view, missingId)
														if (swipeLayout != null) {
															missingId = 2131362944
															val childList = ViewBindings.findChildViewById<ExpandedTouchRecyclerView>(view, missingId)
															if (childList != null) {
																missingId = 2131363312
																val messageText = ViewBindings.findChildViewById<TextView>(view, missingId)
																if (messageText != null) {
																	// This line is reached only after all fourteen
																	// lookups succeed. The cast to
																	// CommentsMentionsPresenter holds because variant 0
																	// comes only from the public constructor.
																	return@run CommentHolder(
																		binding = ThreadItemBinding(
																			rootLayout, firstExtraButton, secondExtraButton, extraButton,
																			iconView, actionIcon, avatar, labeledViews, buttons, text,
																			contentLayout, swipeLayout, childList, messageText
																		),
																		childHolderCreators = childHolderCreators,
																		adapterPresenter = creator as CommentsMentionsPresenter
																	)
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Every failed lookup falls through to this throw. getResourceName converts the last
			// assigned missingId into its resource name for the message.
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
		else -> throw IllegalStateException("Unknown variant: $variant")
	}
}

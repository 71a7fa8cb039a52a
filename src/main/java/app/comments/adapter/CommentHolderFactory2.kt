/*
 * Builds comment view holders for one adapter step in one of two variants, fixed by which public
 * constructor is used. Variant 0 pairs with CommentsPresenter and handles ParentCommentItem
 * carrying AudioMineUnderOtherMarker. Variant 1 pairs with CommentsLikesPresenter and handles
 * ChildCommentItem with the same marker. itemViewType, isForViewType and createViewHolder all
 * branch on the same variant, so each instance reports one layout, claims one item kind and builds
 * one holder type. Variant 0 binds its layout by hand, one id at a time, while variant 1 delegates
 * to a binding inflater.
 */
package app.comments.adapter

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.comment.ChildCommentItem
import app.comment.view.CommentViewHolder
import app.comment.view.OtherCommentBindingInflater
import app.comment.ParentCommentItem
import app.comments.markers.AudioMineUnderOtherMarker
import app.comments6.CommentsActionHandler
import app.comments6.CommentsLikesPresenter
import app.comments6.CommentsPresenter
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.ui.binding.ButtonBinding
import app.ui.binding.CommentItemBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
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
 * The handler is stored as the common CommentsActionHandler, and createViewHolder casts it back to
 * the concrete presenter. The casts hold because each public constructor fixes the variant that
 * matches its presenter type.
 */
internal class CommentHolderFactory2 private constructor(
	private val creator: CommentsActionHandler,
	private val childHolderCreators: List<ChildHolderCreator>,
	private val variant: Int
) : BaseStep() {

	constructor(
		childHolderCreators: List<ChildHolderCreator>,
		creator: CommentsPresenter
	) : this(creator, childHolderCreators, 0)

	constructor(
		creator: CommentsLikesPresenter,
		childHolderCreators: List<ChildHolderCreator>
	) : this(creator, childHolderCreators, 1)

	override val itemViewType: Int get() = when (variant) {
		0 -> R.layout.item_comment_balance_total_rows
		else -> R.layout.item_comment_audio_left
	}

	/**
	 * Both variants need AudioMineUnderOtherMarker and differ only in parent versus child item, so
	 * a parent and a child with that marker are claimed by different instances.
	 */
	override fun isForViewType(item: DiffComparable) = when (variant) {
		0 -> item is ParentCommentItem && item is AudioMineUnderOtherMarker
		else -> item is ChildCommentItem && item is AudioMineUnderOtherMarker
	}

	override fun createViewHolder(parent: ViewGroup): BindingViewHolder = when (variant) {
		// attachToRoot is false because RecyclerView attaches holder views itself. Passing parent
		// still lets the root's layout params resolve.
		0 -> run {
			val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.item_comment_balance_total_rows, parent, false)
			// Id of the child view being looked up, reported if it is missing
			var missingId = 2131362331
			// Lookups run in a fixed order and stop at the first null. missingId is set before
			// each lookup, so the id named in the exception below is always the first view not
			// found.
			val extraButton = ViewBindings.findChildViewById<CommentExtraButton>(view, missingId)
			if (extraButton != null) {
				missingId = 2131362511
				// This ImageView and the LinearLayout checked further down must exist, but neither
				// is passed into CommentItemBinding.
				if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
					missingId = 2131362522
					val actionIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
					if (actionIcon != null) {
						missingId = 2131362533
						val avatarView = ViewBindings.findChildViewById<View>(view, missingId)
						if (avatarView != null) {
							// This cast is unchecked. If the view with this id is some other type,
							// creation fails with ClassCastException instead of the missing-view
							// message.
							val avatarImage = avatarView as ShapeableImageView
							val avatar = MultiLayoutBinding(avatarImage, avatarImage, 3)
							missingId = 2131362534
							val labeledRoot = ViewBindings.findChildViewById<View>(view, missingId)
							if (labeledRoot != null) {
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
										if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
											missingId = 2131362566
											val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
											if (contentLayout != null) {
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
															// This line is reached only when every lookup
															// succeeds. The cast to CommentsPresenter holds
															// because variant 0 comes only from the
															// CommentsPresenter constructor.
															return@run CommentHolder(
																binding = CommentItemBinding(
																	rootLayout, extraButton, actionIcon, avatar, labeledViews,
																	buttons, text, contentLayout, swipeLayout, childList, messageText
																),
																childHolderCreators = childHolderCreators,
																adapterPresenter = creator as CommentsPresenter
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
			// Any failed lookup falls through to this throw. getResourceName turns the last
			// assigned missingId into its resource name for the message.
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}
		else -> CommentViewHolder(
			binding = parent.inflateBinding(OtherCommentBindingInflater),
			childHolderCreators = childHolderCreators,
			adapterPresenter = creator as CommentsLikesPresenter
		)
	}
}

/*
 * Adds extension properties to the binding classes. Each is a getter that returns an existing
 * field of its receiver, with no lookup or caching. Several names point at the same field: primary
 * and btnLikeAction both return bottomView, secondary and tvAnswerAction both return topView, and
 * on ButtonBinding the names content, first and tvCommentVisibilityInfo all return view. Renaming
 * a field in a binding breaks every alias here that reads it.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apachat.swipereveallayout.core.SwipeLayout
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.MediaCommentView

// The names the comment row holders (SubcommentViewHolder, app.comments.items.CommentViewHolder)
// read for the views of the row bindings; MultiLayoutBinding.bindCheckBox puts the like checkbox in
// bottomView and the answer text in topView, LabeledViewsBinding.bind the badge, name and time in
// leftView, middleView and rightView.

val MultiLayoutBinding.primary: View get() = bottomView
val MultiLayoutBinding.secondary: View get() = topView
val MultiLayoutBinding.btnLikeAction: View get() = bottomView
val MultiLayoutBinding.tvAnswerAction: View get() = topView

val LabeledViewsBinding.ivConfirmedIcon: View get() = leftView
val LabeledViewsBinding.tvCommentAuthorName: View get() = middleView
val LabeledViewsBinding.tvCommentPublishTime: View get() = rightView

/**
 * Three binding classes share the name mediaView, each returning a MediaCommentView stored as
 * thumbnailView; Kotlin picks the getter by the receiver's static type.
 */
val CommentItemBinding3.mediaView: MediaCommentView get() = thumbnailView
val CommentItemExtraBinding.mediaView: MediaCommentView get() = thumbnailView
val CommentItemBasicBinding.mediaView: MediaCommentView get() = thumbnailView

/**
 * The icon comment bindings and CommentSwipeItemBinding expose one set of names (llOptionsLayout,
 * slMainContainer, ivSticker) over differing field names, so holder code can use the same names on
 * each, though not through a shared type.
 */
val CommentIconBinding.llOptionsLayout: LinearLayout get() = contentLayout
val CommentIconBinding.slMainContainer: SwipeLayout get() = swipeInner
val CommentIconBinding.ivSticker: ImageView get() = icon
val CommentIconSecondBinding.llOptionsLayout: LinearLayout get() = contentLayout
val CommentIconSecondBinding.slMainContainer: SwipeLayout get() = swipeInner
val CommentIconSecondBinding.ivSticker: ImageView get() = icon
val CommentIconExtraBinding.llOptionsLayout: LinearLayout get() = contentLayout
val CommentIconExtraBinding.slMainContainer: SwipeLayout get() = swipeInner
val CommentIconExtraBinding.ivSticker: ImageView get() = icon
val CommentSwipeItemBinding.button: CommentExtraButton get() = extraButton
val CommentSwipeItemBinding.llOptionsLayout: LinearLayout get() = actionsLayout
val CommentSwipeItemBinding.slMainContainer: SwipeLayout get() = contentSwipe
val CommentSwipeItemBinding.ivSticker: ImageView get() = imageView
val ButtonBinding.content: View get() = view

val CommentRecordBinding.middleTitle: LinearLayout get() = contentLayout
val CommentRecordVariantBinding.middleTitle: LinearLayout get() = contentLayout
val CommentRecordExtraBinding.middleTitle: LinearLayout get() = contentLayout
val CommentItemBinding2.middleTitle: LinearLayout get() = contentLayout

// The audio comment rows (AudioCommentHolder): the avatar, the visibility note, the options row,
// the answers count and the pin icon.
val ButtonBinding.first: View get() = view
val ButtonBinding.tvCommentVisibilityInfo: View get() = view
val CommentItemBinding4.llOptionsLayout: LinearLayout get() = contentRow
val CommentReplyBinding.llOptionsLayout: LinearLayout get() = contentRow
val CommentExpandedBinding.llOptionsLayout: LinearLayout get() = contentRow
/**
 * On these bindings the answers action text comes from the field named timestamp and the pin icon
 * from the one named avatar; CommentReplyBinding has no ivPinComment.
 */
val CommentItemBinding4.tvShowAnswersAction: TextView get() = timestamp
val CommentReplyBinding.tvShowAnswersAction: TextView get() = timestamp
val CommentExpandedBinding.tvShowAnswersAction: TextView get() = timestamp
val CommentItemBinding4.ivPinComment: ImageView get() = avatar
val CommentExpandedBinding.ivPinComment: ImageView get() = avatar

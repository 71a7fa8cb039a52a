package app.comment.view

import app.comment.ParentCommentItem
import app.content2.ContentLambda
import app.presentation.commentitems.CommentActionTask
import com.torribex.live.databinding.ItemCommentTextOtherUnderMineBinding
import com.torribex.live.databinding.ItemCommentTextOtherUnderOtherBinding

// Moved out of CommentTextHolder unchanged: the row buttons' actions (pin, like, options and the
// kind-0 tertiary button), which go through CommentActionTask kinds 11/12 and ContentLambda kinds
// 21/22. Those merged classes do not build, and their kinds 12 and 21 reach CommentsFullPresenter's
// pin toggle (DelegatingAdapter), which exists only in a merged class that does not build either.

fun CommentTextHolder.bindKind0Actions(comment: ParentCommentItem, binding: ItemCommentTextOtherUnderMineBinding, isPinned: Boolean) {
                val secondaryMessage = CommentActionTask(12, this, comment.commentId, isPinned)
                val actionTask: CommentActionTask = secondaryMessage
                binding.secondaryButton.setOnClickAction(actionTask)
                // The like state is captured at bind time. LikeStatusPayload swaps in a fresh
                // action without a full rebind.
                val comment2 = CommentActionTask(11,this, comment,comment.isLiked)
                binding.extraButton.setOnClickAction(comment2)
                // In kind 0 the ContentLambda goes on tertiaryButton, and extraButton carries the
                // like action. Kind 1 puts its ContentLambda on extraButton.
                val tertiaryAction: ContentLambda = ContentLambda(this,21,comment)
                binding.tertiaryButton.setOnClickAction(tertiaryAction)
}

fun CommentTextHolder.bindKind1Actions(item: ParentCommentItem, binding: ItemCommentTextOtherUnderOtherBinding) {
                val extraAction: ContentLambda = ContentLambda(this,22,item)
                binding.extraButton.setOnClickAction(extraAction)
}

fun CommentTextHolder.applyActionPayloads(item: ParentCommentItem, binding: ItemCommentTextOtherUnderMineBinding, isPinned: Boolean, isLiked: Boolean) {
                // Action 12 is rebuilt so the next click carries the new pinned flag, not the one
                // from bind time.
                val secondaryMessage = CommentActionTask(12, this, item.commentId, isPinned)
                val actionTask: CommentActionTask = secondaryMessage
                binding.secondaryButton.setOnClickAction(actionTask)
                val comment = CommentActionTask(11,  this,item,isLiked)
                binding.extraButton.setOnClickAction(comment)
}

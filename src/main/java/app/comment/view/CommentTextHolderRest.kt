package app.comment.view

import app.comment.ParentCommentItem
import app.content2.ContentLambda
import app.presentation.commentitems.CommentActionTask
import com.torribex.live.databinding.ItemCommentTextOtherUnderMineBinding

// Moved out of CommentTextHolder unchanged: the kind-0 row buttons' actions (pin, like and the
// tertiary button), which go through CommentActionTask kinds 11/12 and ContentLambda kind 21
// (kind 1's options button is back in CommentTextHolder). Those merged classes do not build, and
// their kinds 12 and 21 reach CommentsFullPresenter's pin toggle (DelegatingAdapter), which exists
// only in a merged class that does not build either.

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

fun CommentTextHolder.applyActionPayloads(item: ParentCommentItem, binding: ItemCommentTextOtherUnderMineBinding, isPinned: Boolean, isLiked: Boolean) {
                // Action 12 is rebuilt so the next click carries the new pinned flag, not the one
                // from bind time.
                val secondaryMessage = CommentActionTask(12, this, item.commentId, isPinned)
                val actionTask: CommentActionTask = secondaryMessage
                binding.secondaryButton.setOnClickAction(actionTask)
                val comment = CommentActionTask(11,  this,item,isLiked)
                binding.extraButton.setOnClickAction(comment)
}

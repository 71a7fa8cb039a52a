/*
 * Hands a ChildComment unchanged to ChildCommentItem; its only additions are the
 * AudioOtherUnderMineMarker and ExpandedCommentStyle interface types, with no fields or methods.
 */
package app.comment.child;

import app.comment.ChildCommentItem;

import app.comments.markers.AudioOtherUnderMineMarker;

import app.comments.styles.ExpandedCommentStyle;
import com.torribex.live.domain.models.ChildComment;

public final class ChildCommentItemThird extends ChildCommentItem implements AudioOtherUnderMineMarker, ExpandedCommentStyle {
    public ChildCommentItemThird(ChildComment comment) {
        super(comment);
    }
}

/*
 * Passes a ChildComment straight to ChildCommentItem and differs from the other child items here
 * only by implementing AudioOtherMarker and CompactCommentStyle.
 */
package app.comment.child;

import app.comment.ChildCommentItem;

import app.comments.markers.AudioOtherMarker;

import app.comments.styles.CompactCommentStyle;
import com.torribex.live.domain.models.ChildComment;

public final class ChildCommentItemFourth extends ChildCommentItem implements AudioOtherMarker, CompactCommentStyle {
    public ChildCommentItemFourth(ChildComment comment) {
        super(comment);
    }
}

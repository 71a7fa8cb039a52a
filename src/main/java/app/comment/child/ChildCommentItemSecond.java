/*
 * Hands a ChildComment unchanged to ChildCommentItem; its only additions are the
 * AudioMineUnderOtherMarker and ReplyCommentStyle interface types, with no fields or methods.
 */
package app.comment.child;

import app.comment.ChildCommentItem;

import app.comments.markers.AudioMineUnderOtherMarker;

import app.comments.styles.ReplyCommentStyle;
import com.torribex.live.domain.models.ChildComment;

public final class ChildCommentItemSecond extends ChildCommentItem implements AudioMineUnderOtherMarker, ReplyCommentStyle {
    public ChildCommentItemSecond(ChildComment comment) {
        super(comment);
    }
}

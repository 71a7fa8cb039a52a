package app.comment.child;

import app.comment.ChildCommentItem;

import app.comments.markers.AudioMineUnderOtherMarker;
import com.torribex.live.domain.models.ChildComment;

/**
 * Adds only the AudioMineUnderOtherMarker type to ChildCommentItem; construction is unchanged.
 */
public final class ChildCommentItemSecond extends ChildCommentItem implements AudioMineUnderOtherMarker {
    public ChildCommentItemSecond(ChildComment comment) {
        super(comment);
    }
}

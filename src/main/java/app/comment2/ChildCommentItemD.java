package app.comment2;

import app.comments5.ChildCommentItem;
import app.comments.markers.AudioOtherMarker;

import com.torribex.live.domain.models.ChildComment;

/**
 * Child comment row tagged with AudioOtherMarker; adds no state of its own.
 */
public final class ChildCommentItemD extends ChildCommentItem implements AudioOtherMarker {
    public ChildCommentItemD(ChildComment comment) {
        super(comment);
    }
}

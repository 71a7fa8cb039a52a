package app.comment2;

import app.comments5.ChildCommentItem;
import app.comments.markers.AudioMineMarker;

import com.torribex.live.domain.models.ChildComment;

/**
 * Child comment row tagged with AudioMineMarker; adds no state of its own.
 */
public final class ChildCommentItemA extends ChildCommentItem implements AudioMineMarker {
    public ChildCommentItemA(ChildComment comment) {
        super(comment);
    }
}

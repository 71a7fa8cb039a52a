/*
 * Child comment row that adds only the AudioOtherUnderMineMarker type; the constructor passes the
 * comment straight to ChildCommentItem.
 */
package app.comment2;

import app.comments5.ChildCommentItem;
import app.comments.markers.AudioOtherUnderMineMarker;
import com.torribex.live.domain.models.ChildComment;

public final class ChildCommentItemC extends ChildCommentItem implements AudioOtherUnderMineMarker {
    public ChildCommentItemC(ChildComment comment) {
        super(comment);
    }
}

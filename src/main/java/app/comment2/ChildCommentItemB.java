/*
 * Child comment row that adds only the AudioMineUnderOtherMarker type; the constructor passes the
 * comment straight to ChildCommentItem.
 */
package app.comment2;

import app.comments5.ChildCommentItem;
import app.comments.markers.AudioMineUnderOtherMarker;
import com.torribex.live.domain.models.ChildComment;

public final class ChildCommentItemB extends ChildCommentItem implements AudioMineUnderOtherMarker {
    public ChildCommentItemB(ChildComment comment) {
        super(comment);
    }
}

package app.comment2;

import app.comments5.ChildCommentItem;
import app.general.ui.AudioMarkerD;

import com.torribex.live.domain.models.ChildComment;

/**
 * Child comment row tagged with AudioMarkerD; adds no state of its own.
 */
public final class ChildCommentItemD extends ChildCommentItem implements AudioMarkerD {
    public ChildCommentItemD(ChildComment comment) {
        super(comment);
    }
}

package app.comment2;

import app.comments5.ChildCommentItem;
import app.general.ui.AudioMarkerA;

import com.torribex.live.domain.models.ChildComment;

/**
 * Child comment row tagged with AudioMarkerA; adds no state of its own.
 */
public final class ChildCommentItemA extends ChildCommentItem implements AudioMarkerA {
    public ChildCommentItemA(ChildComment comment) {
        super(comment);
    }
}

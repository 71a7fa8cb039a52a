/*
 * Passes a ChildComment to the ChildCommentItem constructor and adds only the AudioMineMarker and
 * OwnCommentStyle interface types, with no fields or methods of its own.
 */
package app.comment.child;

import app.comment.ChildCommentItem;

import app.comments.markers.AudioMineMarker;

import app.comments.styles.OwnCommentStyle;
import com.torribex.live.domain.models.ChildComment;

public final class ChildCommentItemFirst extends ChildCommentItem implements AudioMineMarker, OwnCommentStyle {

    public ChildCommentItemFirst(ChildComment comment) {
        super(comment);
    }
}

/*
 * Wraps a ParentComment as a list item tagged with AudioOtherUnderMineMarker; the marker is its
 * only difference from ParentCommentItem.
 */
package app.comments3;

import androidx.annotation.NonNull;

import app.comments.markers.AudioOtherUnderMineMarker;
import app.comment.ParentCommentItem;

import com.torribex.live.domain.models.ParentComment;

public final class ParentCommentFooter extends ParentCommentItem implements AudioOtherUnderMineMarker {
    public ParentCommentFooter(@NonNull ParentComment parentComment) {
        super(parentComment);
    }
}

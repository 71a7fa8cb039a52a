/*
 * Wraps a ParentComment as a list item tagged with CommentHeaderMarker; the marker is its only
 * difference from ParentCommentItem.
 */
package app.comments3;

import androidx.annotation.NonNull;

import app.comments.markers.CommentHeaderMarker;
import app.comment.ParentCommentItem;

import com.torribex.live.domain.models.ParentComment;

public final class ParentCommentHeader extends ParentCommentItem implements CommentHeaderMarker {
    public ParentCommentHeader(@NonNull ParentComment parentComment) {
        super(parentComment);
    }
}

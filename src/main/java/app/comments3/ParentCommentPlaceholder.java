/*
 * Wraps a ParentComment as a list item tagged with CommentPlaceholderMarker; the marker is its
 * only difference from ParentCommentItem.
 */
package app.comments3;

import androidx.annotation.NonNull;

import app.comments.markers.CommentPlaceholderMarker;
import app.comment.ParentCommentItem;

import com.torribex.live.domain.models.ParentComment;

public final class ParentCommentPlaceholder extends ParentCommentItem implements CommentPlaceholderMarker {
    public ParentCommentPlaceholder(@NonNull ParentComment parentComment) {
        super(parentComment);
    }
}

/*
 * Wraps a ParentComment as a list item tagged with AudioMineUnderOtherMarker; the marker is its
 * only difference from ParentCommentItem.
 */
package app.comments3;

import androidx.annotation.NonNull;

import app.comments.markers.AudioMineUnderOtherMarker;
import app.comment.ParentCommentItem;

import com.torribex.live.domain.models.ParentComment;

public final class ParentCommentBody extends ParentCommentItem implements AudioMineUnderOtherMarker {
    public ParentCommentBody(@NonNull ParentComment parentComment) {
        super(parentComment);
    }
}

package app.comments2;

import app.comment.ChildCommentItem;

import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: other's comment under the viewer's own post.
 */
public final class ChildCommentTertiaryItem extends ChildCommentItem {

    public ChildCommentTertiaryItem(ChildComment comment) {
        super(comment);
    }
}

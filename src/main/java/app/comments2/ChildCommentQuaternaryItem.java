package app.comments2;

import app.comment.ChildCommentItem;

import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: other's comment under another's post.
 */
public final class ChildCommentQuaternaryItem extends ChildCommentItem {

    public ChildCommentQuaternaryItem(ChildComment comment) {
        super(comment);
    }
}

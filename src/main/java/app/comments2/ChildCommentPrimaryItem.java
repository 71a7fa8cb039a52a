package app.comments2;

import app.comment.ChildCommentItem;

import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: mine comment under the viewer's own post.
 */
public final class ChildCommentPrimaryItem extends ChildCommentItem {

    public ChildCommentPrimaryItem(ChildComment comment) {
        super(comment);
    }
}

package app.comments2;

import app.comment.ChildCommentItem;

import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: mine comment under another's post.
 */
public final class ChildCommentSecondaryItem extends ChildCommentItem {

    public ChildCommentSecondaryItem(ChildComment comment) {
        super(comment);
    }
}

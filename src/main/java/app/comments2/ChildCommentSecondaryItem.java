package app.comments2;

import app.comment.ChildCommentItem;

import app.comments.styles.ReplyCommentStyle;
import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: mine comment under another's post.
 * Listed by the answer rows of its place, as the text answer of that place (ReplyCommentStyle).
 */
public final class ChildCommentSecondaryItem extends ChildCommentItem implements ReplyCommentStyle {

    public ChildCommentSecondaryItem(ChildComment comment) {
        super(comment);
    }
}

package app.comments2;

import app.comment.ChildCommentItem;

import app.comments.styles.CompactCommentStyle;
import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: other's comment under another's post.
 * Listed by the answer rows of its place, as the text answer of that place (CompactCommentStyle).
 */
public final class ChildCommentQuaternaryItem extends ChildCommentItem implements CompactCommentStyle {

    public ChildCommentQuaternaryItem(ChildComment comment) {
        super(comment);
    }
}

package app.comments2;

import app.comment.ChildCommentItem;

import app.comments.styles.ExpandedCommentStyle;
import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: other's comment under the viewer's own post.
 * Listed by the answer rows of its place, as the text answer of that place (ExpandedCommentStyle).
 */
public final class ChildCommentTertiaryItem extends ChildCommentItem implements ExpandedCommentStyle {

    public ChildCommentTertiaryItem(ChildComment comment) {
        super(comment);
    }
}

package app.comments2;

import app.comment.ChildCommentItem;

import app.comments.styles.OwnCommentStyle;
import com.torribex.live.domain.models.ChildComment;

/**
 * A sticker reply: mine comment under the viewer's own post.
 * Listed by the answer rows of its place, as the text answer of that place (OwnCommentStyle).
 */
public final class ChildCommentPrimaryItem extends ChildCommentItem implements OwnCommentStyle {

    public ChildCommentPrimaryItem(ChildComment comment) {
        super(comment);
    }
}

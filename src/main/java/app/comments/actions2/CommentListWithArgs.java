/*
 * Combines the argument callback with one for a loaded list of comments.
 */
package app.comments.actions2;

import java.util.List;

public interface CommentListWithArgs extends CommentArgsListener {
    void onCommentsLoaded(List comments);
}

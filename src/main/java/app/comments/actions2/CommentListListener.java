/*
 * Adds a callback for a loaded list of replies to CommentListener.
 */
package app.comments.actions2;

import java.util.List;

public interface CommentListListener extends CommentListener {

    void onRepliesLoaded(List replies);

}

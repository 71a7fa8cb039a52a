/*
 * Callbacks for comment likes, removal, reports and action results; three of the four identify the
 * comment by post id.
 */
package app.comments.actions2;

import app.comments6.CommentAnswerData;

public interface CommentListener {

    void onLikeChanged(String postId, boolean liked);
    void onRemoved(String postId);
    void onActionResult(CommentAnswerData result);
    void onReport(String postId);
}

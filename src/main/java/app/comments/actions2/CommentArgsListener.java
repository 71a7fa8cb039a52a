/*
 * Extends the comment listener with a callback that receives SimpleCommentDataArgs values.
 */
package app.comments.actions2;

import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs;

public interface CommentArgsListener extends CommentListener {

    void onCommentArgs(SimpleCommentDataArgs simpleCommentDataArgs);

}

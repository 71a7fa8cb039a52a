/*
 * Bridges comment-row callbacks to the comments fragment. The fragment is handed to the superclass
 * and also kept here, and comment arguments arriving through onCommentArgs go to the fragment's
 * view model to open a comments window.
 */
package app.comments6;

import com.torribex.live.presentation.fragments.comments.CommentsFragment;
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs;

import app.comments.actions.CommentRowCallbacks;
import app.comments.actions2.CommentArgsListener;

public abstract class CommentsActionHandler extends CommentRowCallbacks implements CommentArgsListener {

    public final CommentsFragment fragment;

    public CommentsActionHandler(CommentsFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onCommentArgs(SimpleCommentDataArgs args) {
        fragment.getViewModel().openCommentsWindow(args);
    }

}

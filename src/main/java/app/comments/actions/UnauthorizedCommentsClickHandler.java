/*
 * Abstract click handler bound to the unauthorized comments screen; it passes comment arguments on
 * to that screen's view model.
 */
package app.comments.actions;

import app.comments.actions2.CommentArgsListener;

import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs;
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment;
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsViewModel;

public abstract class UnauthorizedCommentsClickHandler extends FeedCallbackBase implements CommentArgsListener {
    public final UnauthorizedCommentsFragment fragment;

    public UnauthorizedCommentsClickHandler(UnauthorizedCommentsFragment fragment) {
        super(0, fragment);
        this.fragment = fragment;
    }

    /**
     * Reads the view model from the fragment's viewModelStore holder on each call and asks it to
     * open the comments window for args.
     */
    @Override // app.comments.actions2.CommentArgsListener
    public final void onCommentArgs(SimpleCommentDataArgs args) {
        ((UnauthorizedCommentsViewModel) this.fragment.viewModelStore.getValue()).openCommentsWindow(args);
    }
}

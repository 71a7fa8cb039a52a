/*
 * Bundles the views of the comment-answers screen: an emoji popup layout, a back button, a loading
 * indicator, a container frame, the comment input, a list and a horizontal list of tagged
 * profiles. The binding only stores references that its builder resolved, and every field is final
 * and set once. getRoot returns the ConstraintLayout root that the screen displays. Callers reach
 * each child through these fields instead of looking it up by ID.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.LiveInputTextView;
import com.torribex.live.presentation.views.TagProfilesHorizontalListView;

/**
 * Binding of fragment_response_comments.xml, the answers to one comment (ResponseCommentsFragment);
 * app.comments6.ResponseCommentsBindingInflater looks the views up and builds it.
 */
public final class ResponseCommentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AXEmojiPopupLayout emojiPopupLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CircularProgressIndicator pbLoading;

  @NonNull
  public final FrameLayout flCommnetContainer;

  @NonNull
  public final LiveInputTextView litvInputCommentField;

  @NonNull
  public final ExpandedTouchRecyclerView rvTabList;

  @NonNull
  public final TagProfilesHorizontalListView tagProfilesListView;

  /**
   * Each parameter has a distinct type except that none repeats, so the compiler rejects any
   * reordering at the call site. This means the constructor must be called with exactly this
   * argument order.
   */
  public ResponseCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AXEmojiPopupLayout emojiPopupLayout, @NonNull ImageButton backButton,
      @NonNull CircularProgressIndicator pbLoading, @NonNull FrameLayout flCommnetContainer,
      @NonNull LiveInputTextView litvInputCommentField, @NonNull ExpandedTouchRecyclerView rvTabList,
      @NonNull TagProfilesHorizontalListView tagProfilesListView) {
    this.rootView = rootView;
    this.emojiPopupLayout = emojiPopupLayout;
    this.backButton = backButton;
    this.pbLoading = pbLoading;
    this.flCommnetContainer = flCommnetContainer;
    this.litvInputCommentField = litvInputCommentField;
    this.rvTabList = rvTabList;
    this.tagProfilesListView = tagProfilesListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

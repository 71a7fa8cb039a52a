/*
 * Inflates the live-chat fragment layout and binds its constraint-layout root to eight views.
 * These are an emoji popup layout, emoji and send buttons, a circular progress indicator, an
 * overlay frame, the text input, the comment list and a tag-profile strip. inflate checks twelve
 * child ids in a fixed order and throws on the first absent one, naming its id. It passes the
 * eight stored views to the constructor only when all twelve are found. getRoot returns the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.R;
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView;
import com.torribex.live.presentation.views.LiveInputTextView;
import com.torribex.live.presentation.views.TagProfilesHorizontalListView;


public final class LiveChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AXEmojiPopupLayout emojiPopup;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final LiveInputTextView inputText;

  @NonNull
  public final ExpandedTouchRecyclerView commentList;

  @NonNull
  public final TagProfilesHorizontalListView tagList;

  public LiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AXEmojiPopupLayout emojiPopup, @NonNull ImageButton emojiButton,
      @NonNull CircularProgressIndicator progress, @NonNull FrameLayout overlayFrame,
      @NonNull ImageButton sendButton, @NonNull LiveInputTextView inputText,
      @NonNull ExpandedTouchRecyclerView commentList,
      @NonNull TagProfilesHorizontalListView tagList) {
    this.rootView = rootView;
    this.emojiPopup = emojiPopup;
    this.emojiButton = emojiButton;
    this.progress = progress;
    this.overlayFrame = overlayFrame;
    this.sendButton = sendButton;
    this.inputText = inputText;
    this.commentList = commentList;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Here parent is declared non-null, so callers must pass a container even when not attaching; in
   * that case it only supplies layout parameters.
   */
  @NonNull
  public static LiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id of the latest lookup; after a break, it is the id that was not found.
    int id;
    // Every required child must be present; otherwise the first missing id is reported.
    missingId: {
      // The emoji app bar must be present for inflation to succeed, and it is checked first.
      id = R.id.emojiLay;
      AppBarLayout emojiLay = (AppBarLayout) ViewBindings.findChildViewById(root, id);
      if (emojiLay == null) {
        break missingId;
      }

      id = R.id.emojiPopupLayout;
      AXEmojiPopupLayout emojiPopup = (AXEmojiPopupLayout) ViewBindings.findChildViewById(root, id);
      if (emojiPopup == null) {
        break missingId;
      }

      // The emoji button is found under the progress-list-button id, the same id the chat list
      // uses for its back button. Each lookup searches only below its own root, so the two do not
      // clash.
      id = R.id.buttonProgressListButton;
      ImageButton emojiButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.commentsProgressBar;
      CircularProgressIndicator progress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // The send button comes from the second-button id.
      id = R.id.liveChatSecondButton;
      ImageButton sendButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.inputTextView;
      LiveInputTextView inputText = (LiveInputTextView) ViewBindings.findChildViewById(root, id);
      if (inputText == null) {
        break missingId;
      }

      // The coordinator layout and the linear layout must also be present before the lists are
      // checked.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(root, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.commentList;
      ExpandedTouchRecyclerView commentList =
          (ExpandedTouchRecyclerView) ViewBindings.findChildViewById(root, id);
      if (commentList == null) {
        break missingId;
      }

      // The tag strip is the last stored view; only the title check follows it.
      id = R.id.tagProfilesList;
      TagProfilesHorizontalListView tagList =
          (TagProfilesHorizontalListView) ViewBindings.findChildViewById(root, id);
      if (tagList == null) {
        break missingId;
      }

      // The title is the last required child. Its absence fails inflation even though all eight
      // stored views were found.
      id = R.id.liveChatTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the top element. Argument order must follow the
      // constructor: emojiButton and sendButton are both ImageButton, so swapping them would
      // compile and bind the wrong buttons.
      return new LiveChatBinding((ConstraintLayout) root, emojiPopup, emojiButton, progress,
          overlayFrame, sendButton, inputText, commentList, tagList);
    }
    // Example: if only the title text is missing, every earlier check passes, id ends as the title
    // id, and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

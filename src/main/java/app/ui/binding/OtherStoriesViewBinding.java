/*
 * Holds the other-user stories screen's views under a ConstraintLayout root. Nineteen of them come
 * from the caller through the constructor. The last three, the send button and the focused
 * container and indicator, are found here by id in the root's tree after the passed views are
 * stored. Every field is final, so a view added to the layout after construction is never picked
 * up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.ShineView;
import com.torribex.live.presentation.views.StoryCommentEditText;
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView;

/**
 * The views of view_custom_other_stories, which OtherStoriesView looks up and passes in layout
 * order. The field names are the ones OtherStoriesViewHolder and the view read.
 */
public final class OtherStoriesViewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageButton closeButton;
  @NonNull public final ImageButton replyButton;
  @NonNull public final ImageButton moreButton;
  /**
   * Typed as TextView although named a button, so the caller passes the layout's TextView and
   * readers get only TextView's API.
   */
  @NonNull public final TextView likeButton;
  @NonNull public final FrameLayout clickableLayout;
  @NonNull public final ImageButton btnShare;
  @NonNull public final StoryCommentEditText etMessage;
  @NonNull public final FrameLayout commentOverlay;
  @NonNull public final Group controlsGroup;
  @NonNull public final ImageView ivConfirmedIcon;
  @NonNull public final LinearLayout layoutBottom;
  @NonNull public final ShineView shineView;
  @NonNull public final LivesVideoProgressView storiesProrgessView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView timeText;
  @NonNull public final ShapeableImageView userImage;
  @NonNull public final View touchLeft;
  @NonNull public final View touchRight;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final ImageButton sendButton;
  @NonNull public final View focusedContainer;
  @NonNull public final View focusedIndicator;

  /**
   * Argument order must follow the field list. closeButton, replyButton, moreButton and btnShare
   * are all ImageButtons, and likeButton, titleText and timeText are all TextViews, so a swap
   * compiles but leaves a field holding the wrong view.
   */
  public OtherStoriesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageButton replyButton,
      @NonNull ImageButton moreButton, @NonNull TextView likeButton,
      @NonNull FrameLayout clickableLayout, @NonNull ImageButton btnShare,
      @NonNull StoryCommentEditText etMessage, @NonNull FrameLayout commentOverlay,
      @NonNull Group controlsGroup, @NonNull ImageView ivConfirmedIcon,
      @NonNull LinearLayout layoutBottom, @NonNull ShineView shineView,
      @NonNull LivesVideoProgressView storiesProrgessView, @NonNull TextView titleText,
      @NonNull TextView timeText, @NonNull ShapeableImageView userImage, @NonNull View touchLeft,
      @NonNull View touchRight, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.replyButton = replyButton;
    this.moreButton = moreButton;
    this.likeButton = likeButton;
    this.clickableLayout = clickableLayout;
    this.btnShare = btnShare;
    this.etMessage = etMessage;
    this.commentOverlay = commentOverlay;
    this.controlsGroup = controlsGroup;
    this.ivConfirmedIcon = ivConfirmedIcon;
    this.layoutBottom = layoutBottom;
    this.shineView = shineView;
    this.storiesProrgessView = storiesProrgessView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.userImage = userImage;
    this.touchLeft = touchLeft;
    this.touchRight = touchRight;
    this.viewPager = viewPager;
    // Not among the views OtherStoriesView passes: looked up here.
    this.sendButton = rootView.findViewById(R.id.sendButton);
    // Both fields are typed only as View, so any view class carrying these ids is accepted without
    // a cast.
    this.focusedContainer = rootView.findViewById(R.id.focusedContainer);
    this.focusedIndicator = rootView.findViewById(R.id.focusedIndicator);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds sixteen views of the own-stories screen under its ConstraintLayout root, all found by the
 * caller and given to one constructor. Nothing here looks views up or checks them, and every field
 * is final, so the binding keeps exactly the views it was built with. getRoot returns that same
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView;

/**
 * The views of view_custom_my_stories, which MyStoriesView looks up and passes in layout order.
 * The field names are the ones MineStoriesViewHolder reads.
 */
public final class MyStoriesViewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ImageButton closeButton;
  @NonNull public final FrameLayout clickableLayout;
  @NonNull public final ImageButton shareButton;
  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides those controls together.
   */
  @NonNull public final Group controlsGroup;
  @NonNull public final ImageButton menuButton;
  @NonNull public final ImageView ivConfirmedIcon;
  @NonNull public final ImageButton viewersButton;
  @NonNull public final ImageButton addStoryButton;
  /**
   * The field keeps the name storiesProrgessView as its readers use it; renaming it means renaming
   * each reader too.
   */
  @NonNull public final LivesVideoProgressView storiesProrgessView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView viewsCountText;
  @NonNull public final MaterialTextView timeText;
  @NonNull public final ShapeableImageView userImage;
  @NonNull public final View touchLeft;
  @NonNull public final View touchRight;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Argument order must follow the field list. closeButton, shareButton, menuButton, viewersButton
   * and addStoryButton are all ImageButtons, and titleText and viewsCountText are both TextViews,
   * so a swapped argument still compiles but binds the wrong view.
   */
  public MyStoriesViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull FrameLayout clickableLayout, @NonNull ImageButton shareButton,
      @NonNull Group controlsGroup, @NonNull ImageButton menuButton,
      @NonNull ImageView ivConfirmedIcon, @NonNull ImageButton viewersButton,
      @NonNull ImageButton addStoryButton, @NonNull LivesVideoProgressView storiesProrgessView,
      @NonNull TextView titleText, @NonNull TextView viewsCountText,
      @NonNull MaterialTextView timeText, @NonNull ShapeableImageView userImage,
      @NonNull View touchLeft, @NonNull View touchRight, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.clickableLayout = clickableLayout;
    this.shareButton = shareButton;
    this.controlsGroup = controlsGroup;
    this.menuButton = menuButton;
    this.ivConfirmedIcon = ivConfirmedIcon;
    this.viewersButton = viewersButton;
    this.addStoryButton = addStoryButton;
    this.storiesProrgessView = storiesProrgessView;
    this.titleText = titleText;
    this.viewsCountText = viewsCountText;
    this.timeText = timeText;
    this.userImage = userImage;
    this.touchLeft = touchLeft;
    this.touchRight = touchRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

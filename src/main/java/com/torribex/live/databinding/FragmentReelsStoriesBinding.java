/*
 * Groups the reels stories screen's ten views under a ConstraintLayout. These are two image
 * buttons, a text view, a StoryCommentEditText, two frame layers, a button row, a ShineView and a
 * ViewPager2. Callers obtain the binding through inflate, which delegates to an inflater function
 * held by a Kotlin companion. The constructor keeps references to the views it receives, and
 * getRoot returns the root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.torribex.live.presentation.views.ShineView;
import com.torribex.live.presentation.views.StoryCommentEditText;

/**
 * Views of the layout that ReelsStoriesBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentReelsStoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final TextView daytimeTextView;

  @NonNull
  public final StoryCommentEditText commentEditText;

  @NonNull
  public final FrameLayout bottomLayer;

  @NonNull
  public final FrameLayout topLayer;

  @NonNull
  public final LinearLayout topButtons;

  @NonNull
  public final ShineView shineView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Two ImageButton parameters and two FrameLayout parameters sit side by side, so swapped
   * arguments compile. Here bottomLayer comes before topLayer, and the caller must pass them in
   * that order.
   */
  public FragmentReelsStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ImageButton moreBtn, @NonNull TextView daytimeTextView,
      @NonNull StoryCommentEditText commentEditText, @NonNull FrameLayout bottomLayer,
      @NonNull FrameLayout topLayer, @NonNull LinearLayout topButtons, @NonNull ShineView shineView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.moreBtn = moreBtn;
    this.daytimeTextView = daytimeTextView;
    this.commentEditText = commentEditText;
    this.bottomLayer = bottomLayer;
    this.topLayer = topLayer;
    this.topButtons = topButtons;
    this.shineView = shineView;
    this.pager = pager;
  }

  /** Inflates fragment_reels_stories through ReelsStoriesBindingInflater. */
  @NonNull
  public static FragmentReelsStoriesBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // getBINDING_INFLATER is the Java view of a Kotlin companion property. It returns a function
    // object, and invoke calls that function with the three arguments unchanged, so attachment and
    // view lookup happen there.
    return app.navigation5.ReelsStoriesBindingInflater.Companion.getBINDING_INFLATER().invoke(inflater, parent, attachToParent);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

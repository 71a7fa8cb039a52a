/*
 * Holds the ten views a story-day page uses plus its ConstraintLayout root, and can build itself
 * from an inflated tree. inflate inflates R.layout.item_reels_other_evvo_dor without attaching it,
 * adds the root to parent when asked, then calls bind. bind looks up each view by id in a fixed
 * order and passes them to the constructor. A missing id ends bind with a NullPointerException
 * naming that id, so no binding is built with a gap, and the final fields keep it tied to one tree
 * for its lifetime.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.R;
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView;

/**
 * Views of another user's story day in the reels (R.layout.item_reels_other_evvo_dor) that
 * OtherEvvoDorViewHolder reads.
 */
public final class ItemReelsOtherEvvoDorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfirmedIcon;

  @NonNull
  public final FrameLayout clickableLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LivesVideoProgressView storiesProrgessView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView userImage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so bind accepts any kind of view for this id, and callers must cast
   * before using widget-specific methods.
   */
  @NonNull
  public final View actionButton;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides several views at once.
   */
  @NonNull
  public final Group infoGroup;

  /**
   * Public, so a caller can also build one from views it supplies, without bind's lookups; nothing
   * here checks them.
   */
  public ItemReelsOtherEvvoDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfirmedIcon, @NonNull FrameLayout clickableLayout,
      @NonNull ImageButton closeButton, @NonNull LivesVideoProgressView storiesProrgessView,
      @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull ShapeableImageView userImage, @NonNull ViewPager2 viewPager,
      @NonNull View actionButton, @NonNull Group infoGroup) {
    this.rootView = rootView;
    this.ivConfirmedIcon = ivConfirmedIcon;
    this.clickableLayout = clickableLayout;
    this.closeButton = closeButton;
    this.storiesProrgessView = storiesProrgessView;
    this.timeText = timeText;
    this.titleText = titleText;
    this.userImage = userImage;
    this.viewPager = viewPager;
    this.actionButton = actionButton;
    this.infoGroup = infoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView; inflating with false first means the returned view is the layout's own root,
   * with layout params taken from parent.
   */
  @NonNull
  public static ItemReelsOtherEvvoDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reels_other_evvo_dor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id, or ClassCastException if a found view or
   * the root has another type than declared.
   */
  @NonNull
  public static ItemReelsOtherEvvoDorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.ivConfirmedIcon;
      ImageView ivConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmedIcon == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      FrameLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.storiesProrgessView;
      LivesVideoProgressView storiesProrgessView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProrgessView == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userImage;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      // Runs only once all ten lookups have succeeded; the root must be a ConstraintLayout.
      return new ItemReelsOtherEvvoDorBinding((ConstraintLayout) rootView, ivConfirmedIcon,
          clickableLayout, closeButton, storiesProrgessView, timeText, titleText, userImage,
          viewPager, actionButton, infoGroup);
    }
    // For example, if userImage is not found, id still holds R.id.userImage and the message ends
    // with id/userImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

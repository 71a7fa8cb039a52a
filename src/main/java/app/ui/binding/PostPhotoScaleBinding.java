/*
 * Wraps the photo scale screen's root and its zoom image. inflate builds the layout unattached and
 * passes its root to bind. bind finds the single required view by R.id.iv_media_preview and throws
 * a NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torribex.live.R;
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView;

/**
 * The photo post's scale screen (R.layout.fragment_post_photo_scale): the zoomed photo that
 * CommentClickListener's kind 9 reads.
 */
public final class PostPhotoScaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_media_preview, not by an id matching the field's name.
   */
  @NonNull
  public final CustomGlideZoomImageView zoomImage;

  public PostPhotoScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomGlideZoomImageView zoomImage) {
    this.rootView = rootView;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPhotoScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root rather than parent, which bind
    // needs; parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_post_photo_scale, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostPhotoScaleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.iv_media_preview;
      CustomGlideZoomImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PostPhotoScaleBinding((ConstraintLayout) rootView, zoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

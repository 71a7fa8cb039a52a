/*
 * Binds the video picker layout. inflate creates R.layout.fragment_video_content_picker, and bind
 * finds its one required AppCompatSpinner and casts the root to MaterialCardView. A missing
 * spinner ends bind with a NullPointerException naming the missing id. bind can also be used alone
 * on a view tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torribex.live.R;

/**
 * The video picker's source spinner (R.layout.fragment_video_content_picker), which CallbackDispatcher
 * fills.
 */
public final class VideoContentPickerBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatSpinner contentSpinner;

  public VideoContentPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatSpinner contentSpinner) {
    this.rootView = rootView;
    this.contentSpinner = contentSpinner;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so parent only provides layout
    // params. With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_video_content_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContentPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      // The spinner is looked up by R.id.videoSourceSpinner, not by a name matching
      // contentSpinner, so that id must stay in the layout.
      id = R.id.videoSourceSpinner;
      AppCompatSpinner contentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentSpinner == null) {
        break missingId;
      }

      // Reached only when the spinner was found; a root that is not a MaterialCardView throws
      // ClassCastException here.
      return new VideoContentPickerBinding((MaterialCardView) rootView, contentSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

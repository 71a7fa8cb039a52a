package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * FrameLayout root wrapping a nested VideoOverlayBinding; getRoot() returns the frame, not the nested
 * binding's root.
 */
public final class FrameMediaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VideoOverlayBinding mediaBinding;

  public FrameMediaBinding(@NonNull FrameLayout rootView,
      @NonNull VideoOverlayBinding mediaBinding) {
    this.rootView = rootView;
    this.mediaBinding = mediaBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

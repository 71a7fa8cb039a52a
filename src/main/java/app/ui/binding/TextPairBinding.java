package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

/**
 * Two text views under a FrameLayout root; the constructor takes the title before the subtitle,
 * and b() returns the root.
 */
public final class TextPairBinding implements i2.a_2 {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  public TextPairBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}

/*
 * Bundles a LinearLayout root with a back button and two text views so a caller can reach them as
 * fields; the constructor just stores its four arguments without checking them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that InformationFragmentInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class InformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public InformationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backIcon,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returning LinearLayout rather than View spares callers a cast when they need layout-specific
    // methods.
    return rootView;
  }
}

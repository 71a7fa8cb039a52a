package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import eightbitlab.com.blurview.BlurView;

/**
 * Views of the layout that FragmentAddContentBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentAddContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final BlurView button3;

  public FragmentAddContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull BlurView button3) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

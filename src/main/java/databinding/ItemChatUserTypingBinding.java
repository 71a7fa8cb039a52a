package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that ChatUserTypingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatUserTypingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dotLeft;

  @NonNull
  public final View dotCenter;

  @NonNull
  public final View dotRight;

  public ItemChatUserTypingBinding(@NonNull ConstraintLayout rootView, @NonNull View dotLeft,
      @NonNull View dotCenter, @NonNull View dotRight) {
    this.rootView = rootView;
    this.dotLeft = dotLeft;
    this.dotCenter = dotCenter;
    this.dotRight = dotRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

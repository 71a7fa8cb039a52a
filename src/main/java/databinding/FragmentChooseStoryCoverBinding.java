/*
 * Wraps only the story cover chooser's root FrameLayout; no child views are looked up. inflate
 * builds the layout detached, attaches it when asked and passes the root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * The story cover chooser (R.layout.fragment_choose_story_cover), which StoryCoverBindingInflater
 * inflates.
 */
public final class FragmentChooseStoryCoverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentChooseStoryCoverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseStoryCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_story_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseStoryCoverBinding bind(@NonNull View rootView) {
    // bind only casts. A root that is not a FrameLayout throws ClassCastException, and any
    // FrameLayout is accepted whatever its children.
    return new FragmentChooseStoryCoverBinding((FrameLayout) rootView);
  }
}

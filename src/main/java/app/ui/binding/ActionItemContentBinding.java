/*
 * Wraps the action_item_content view as a ViewBinding that holds only its root. inflate builds it
 * from the layout, and bind wraps an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torribex.live.R;

/**
 * The content part of an action row (R.layout.action_item_content), which ItemDelegate's kind 23 binds
 * for ActionItemBinding.
 */
public final class ActionItemContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ActionItemContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. This way
    // bind gets the content view, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.action_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemContentBinding bind(@NonNull View rootView) {
    // Wraps the view as given, with no child lookups.
    return new ActionItemContentBinding((View) rootView);
  }
}

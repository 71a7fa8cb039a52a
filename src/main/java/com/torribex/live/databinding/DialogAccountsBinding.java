/*
 * Inflates dialog_accounts and checks for its one required child, the RecyclerView. Unlike the
 * other inflating bindings, it has no separate bind method, so an existing view cannot be wrapped
 * without inflating again.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

/** Views of the accounts sheet (dialog_accounts): the list of stored accounts. */
public final class DialogAccountsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogAccountsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // View.findViewById also matches the root itself and searches the whole subtree, whereas
    // ViewBindings.findChildViewById elsewhere looks only below the root.
    RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogAccountsBinding((LinearLayout) root, recyclerView);
  }
}

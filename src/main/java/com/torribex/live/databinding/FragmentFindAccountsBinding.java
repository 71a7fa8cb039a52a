/*
 * Holds the find accounts screen's root, back arrow, list and refresh layout as typed fields.
 * Bindings are made through inflate, which hands the work to a Kotlin object in another package
 * and returns what that object builds. The constructor itself only stores the four views.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that FindAccountsBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentFindAccountsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView chatsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentFindAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull RecyclerView chatsList,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.chatsList = chatsList;
    this.refreshLayout = refreshLayout;
  }

  /** Inflates fragment_find_accounts through FindAccountsBindingInflater. */
  @NonNull
  public static FragmentFindAccountsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // INSTANCE is the Kotlin object's single instance. The three arguments reach it unchanged, so
    // that object decides attachment and how the views are found.
    return direct.dialog.FindAccountsBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

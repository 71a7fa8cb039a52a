/*
 * Gives the content search screen's views typed fields, so callers do not look them up by id. The
 * constructor stores six views that arrive already found. It finds the seventh, list, itself under
 * rootView, so list comes from the same tree as the root. getRoot hands back the coordinator
 * layout that the other views sit under.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.torribex.live.R;

/**
 * Views of fragment_content_search, as ContentSearchBindingInflater finds them.
 */
public final class FragmentContentSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView contentToolbarBack;

  @NonNull
  public final TextInputEditText searchToolbarTitleInput;

  @NonNull
  public final RecyclerView searchViewPager;

  @NonNull
  public final LinearLayout searchToolbarBack;

  @NonNull
  public final TabLayout tabs;

  /** Shown only under the TOPS filter (SearchContentFragment.changeVisibility); the results stay in searchViewPager. */
  @NonNull
  public final View list;

  public FragmentContentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView contentToolbarBack, @NonNull TextInputEditText searchToolbarTitleInput,
      @NonNull RecyclerView searchViewPager, @NonNull LinearLayout searchToolbarBack,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.contentToolbarBack = contentToolbarBack;
    this.searchToolbarTitleInput = searchToolbarTitleInput;
    this.searchViewPager = searchViewPager;
    this.searchToolbarBack = searchToolbarBack;
    this.tabs = tabs;
    // This view is looked up here rather than passed in, so callers build the binding from six
    // views alone. findChildViewById searches the children of rootView for R.id.list.
    this.list = ViewBindings.findChildViewById(rootView, R.id.list);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

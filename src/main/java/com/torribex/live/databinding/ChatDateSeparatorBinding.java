package com.torribex.live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that ItemViewHolderFactory inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ChatDateSeparatorBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ChatDateSeparatorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

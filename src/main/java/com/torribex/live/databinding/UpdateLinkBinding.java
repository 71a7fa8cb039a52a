/*
 * Binds the link editor layout's root BlurView and its two text inputs. inflate builds
 * fragment_update_link_content without attaching, adds it to the parent by hand when asked, and
 * passes the root to bind. bind looks up each input by id and builds the binding, or throws naming
 * the first id not found.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torribex.live.R;
import eightbitlab.com.blurview.BlurView;

/**
 * The link screen's fields (R.layout.fragment_update_link_content) that CommentClickListener reads:
 * the link's address and its text.
 */
public final class UpdateLinkBinding implements ViewBinding {
  @NonNull
  public final BlurView rootView;

  @NonNull
  public final EditText urlTextField;

  @NonNull
  public final EditText linkTextField;

  public UpdateLinkBinding(@NonNull BlurView rootView, @NonNull EditText urlTextField,
      @NonNull EditText linkTextField) {
    this.rootView = rootView;
    this.urlTextField = urlTextField;
    this.linkTextField = linkTextField;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards returns the layout root itself, not the
    // parent, which bind needs; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_update_link_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.linkEditText;
      EditText urlTextField = ViewBindings.findChildViewById(rootView, id);
      if (urlTextField == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      EditText linkTextField = ViewBindings.findChildViewById(rootView, id);
      if (linkTextField == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BlurView; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new UpdateLinkBinding((BlurView) rootView, urlTextField, linkTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the photo-preview layout and resolves its three required child views by id. inflate always
 * passes the new root to bind. bind looks up the back button, the photo list and the send button
 * in that order. The first view that is missing ends the lookups and is reported by its resource
 * name in a NullPointerException. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torribex.live.R;

/**
 * Views of the photo preview (R.layout.fragment_renro_tix): the back button, the picked photos'
 * list and the send button.
 */
public final class FragmentRenroTixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView photosList;

  @NonNull
  public final MaterialButton createPostButton;

  public FragmentRenroTixBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView photosList, @NonNull MaterialButton createPostButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.photosList = photosList;
    this.createPostButton = createPostButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenroTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added to the parent by hand afterwards, so the
    // root itself is returned. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_renro_tix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenroTixBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      // The ids are not the field names. For example, createPostButton is found under
      // renroTixSendButton, and an error message names the id, not the field.
      id = R.id.renroTixBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.renroTixPhotosList;
      RecyclerView photosList = ViewBindings.findChildViewById(rootView, id);
      if (photosList == null) {
        break missingId;
      }

      id = R.id.renroTixSendButton;
      // The lookup is typed by the assignment. A view of another class under this id throws
      // ClassCastException here rather than the missing-view error.
      MaterialButton createPostButton = ViewBindings.findChildViewById(rootView, id);
      if (createPostButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentRenroTixBinding((ConstraintLayout) rootView, backButton, photosList,
          createPostButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

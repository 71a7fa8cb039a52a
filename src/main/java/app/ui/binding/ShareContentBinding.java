/*
 * Gives typed access to a share screen's message field, its results list and two send buttons.
 * inflate creates the layout detached and adds it to the parent on request. It resolves each child
 * through find before building the binding, and throws a NullPointerException that names the first
 * ID not found. The references are final once stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.torribex.live.R;

/**
 * Views of the share screens (fragment_share_content): the message, the list of chats to send to
 * and the two send buttons.
 */
public final class ShareContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText shareQuery;

  @NonNull
  public final RecyclerView shareContentResults;

  @NonNull
  public final MaterialButton sendPost;

  @NonNull
  public final MaterialButton shareMore;

  public ShareContentBinding(@NonNull LinearLayout rootView, @NonNull EditText shareQuery,
      @NonNull RecyclerView shareContentResults, @NonNull MaterialButton sendPost,
      @NonNull MaterialButton shareMore) {
    this.rootView = rootView;
    this.shareQuery = shareQuery;
    this.shareContentResults = shareContentResults;
    this.sendPost = sendPost;
    this.shareMore = shareMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments are evaluated left to right, so shareQuery is checked first and shareMore last.
    // The first absent view throws before the constructor runs.
    return new ShareContentBinding((LinearLayout) root, find(root, R.id.shareQuery),
        find(root, R.id.shareContentResults), find(root, R.id.sendPost), find(root, R.id.shareMore));
  }

  /**
   * find searches the whole subtree under root. Its generic type is checked only where the result
   * is passed to the constructor, so a view of the wrong class throws ClassCastException there.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

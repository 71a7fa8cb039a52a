/*
 * Gives typed access to the share sheet's icons, label, more button and list of targets. inflate
 * creates the layout detached, adds it to the parent when asked, and resolves every child through
 * find before the constructor runs. If any child is absent, inflate throws a NullPointerException
 * that names that ID instead of returning a partly filled binding. Each reference is final once
 * stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

/**
 * Views of the other-apps share sheet (share_apps_layout): its close and WhatsApp icons, the send
 * label and "more" button that the video sheet hides, and the row of share targets.
 */
public final class ShareAppsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSendShare;

  @NonNull
  public final ImageView btnShareMore;

  public ShareAppsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icClose,
      @NonNull ImageView ivWhatsApp, @NonNull RecyclerView rvList, @NonNull TextView tvSendShare,
      @NonNull ImageView btnShareMore) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.ivWhatsApp = ivWhatsApp;
    this.rvList = rvList;
    this.tvSendShare = tvSendShare;
    this.btnShareMore = btnShareMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_apps_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Java evaluates the arguments left to right, so lookups run in the order icClose, ivWhatsApp,
    // rvList, tvSendShare, btnShareMore. The first missing one throws, and the later ones are
    // never looked up.
    return new ShareAppsLayoutBinding((LinearLayout) root, find(root, R.id.icClose),
        find(root, R.id.ivWhatsApp), find(root, R.id.rvList), find(root, R.id.tvSendShare),
        find(root, R.id.btnShareMore));
  }

  /**
   * The generic return type lets each call site infer its type from the constructor parameter. A
   * view with the right ID but the wrong class therefore throws ClassCastException at the call,
   * not inside find.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}

/*
 * Binds the flips viewer layout: a FrameLayout root holding a ViewPager2 and four buttons. inflate
 * builds the layout detached and adds it to the parent when asked. It then confirms that all five
 * ids are present, and only after that fetches each view for the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.torribex.live.R;

/** Views of flips_viewing: the flips viewer's pager and its feed, search, actions and own-profile buttons. */
public final class FlipsViewingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpFlipsList;

  @NonNull
  public final Button feed;

  @NonNull
  public final Button search;

  @NonNull
  public final Button actions;

  @NonNull
  public final Button mineProfile;

  public FlipsViewingBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpFlipsList,
      @NonNull Button feed, @NonNull Button search, @NonNull Button actions, @NonNull Button mineProfile) {
    this.rootView = rootView;
    this.vpFlipsList = vpFlipsList;
    this.feed = feed;
    this.search = search;
    this.actions = actions;
    this.mineProfile = mineProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipsViewingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than the parent, which the
    // FrameLayout cast needs.
    View root = inflater.inflate(R.layout.flips_viewing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The array order decides which id is reported: if both search and actions are missing, the
    // message names search.
    int[] ids = {R.id.vp_flips_list, R.id.feed, R.id.search, R.id.actions, R.id.mine_profile};
    for (int id : ids) {
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
      }
    }
    // Each view is fetched again with findViewById, whose generic result is cast to the
    // parameter's type. A view of another class under one of these ids throws ClassCastException.
    return new FlipsViewingBinding((FrameLayout) root, root.findViewById(R.id.vp_flips_list),
        root.findViewById(R.id.feed), root.findViewById(R.id.search), root.findViewById(R.id.actions),
        root.findViewById(R.id.mine_profile));
  }
}

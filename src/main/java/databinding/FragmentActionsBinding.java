/*
 * Binds the actions screen layout: a LinearLayout root with a menu ImageButton, a
 * SwipeRefreshLayout and a RecyclerView. inflate builds the layout detached and adds it to the
 * parent only when asked. It then looks up the three views by id and hands them to the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.torribex.live.R;

/** Views of fragment_actions: the requests button and the refreshable list of actions. */
public final class FragmentActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton menuButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root itself, so the LinearLayout cast holds. With
    // attachToParent true, the root is added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each generic findViewById result is cast to its parameter's type, so an id that sits on a
    // view of another class throws ClassCastException.
    return new FragmentActionsBinding((LinearLayout) root, root.findViewById(R.id.menuButton),
        root.findViewById(R.id.refreshLayout), root.findViewById(R.id.recyclerView));
  }
}

package ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.adapters.BindingViewHolder;
import app.adapters.DiffComparable;

/**
 * Delegate for an adapter that is responsible for a particular view type.
 */
public abstract class AdapterDelegate {

  /**
   * The view type this delegate handles. isForViewType picks the items that match it, and
   * createViewHolder builds their holders.
   */
  public abstract int getItemViewType();

  /**
   * Returns <code>true</code> if this delegate should be used to create and manage the given item.
   *
   * @param item   Item to check
   */
  public abstract boolean isForViewType(DiffComparable item);

  /**
   * Create and return a view holder for this item type.
   *
   * @param parent The parent view group, used to inflate the view holder layout.
   * @return The view holder.
   */
  public abstract BindingViewHolder createViewHolder(@NonNull ViewGroup parent);

}

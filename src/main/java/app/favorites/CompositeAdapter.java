/*
 * Multi-holder adapter that passes its delegate array unchanged to LazyMultiHolderAdapter and adds
 * no behavior of its own.
 */
package app.favorites;

import ui.adapters.AdapterDelegate;
import ui.adapters.LazyMultiHolderAdapter;

public final class CompositeAdapter extends LazyMultiHolderAdapter {
  public CompositeAdapter(AdapterDelegate[] delegates) {
    super(delegates);
  }
}

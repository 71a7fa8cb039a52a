/*
 * Multi-holder adapter for profile tabs, built from the given delegates and passed to the
 * superclass as a copied array.
 */
package app.profile.other;

import ui.adapters.AdapterDelegate;
import ui.adapters.MultiHolderAdapter;

import java.util.Arrays;

public final class ProfileTabItems extends MultiHolderAdapter {

  public ProfileTabItems(AdapterDelegate... delegates) {
    super(Arrays.copyOf(delegates, delegates.length));
  }
}

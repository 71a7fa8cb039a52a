/*
 * Adapter that hands its delegate array unchanged to its lazy multi-holder base.
 */
package app.drawable;

import ui.adapters.AdapterDelegate;
import ui.adapters.LazyMultiHolderAdapter;

public final class DelegatesAdapter extends LazyMultiHolderAdapter {

    public DelegatesAdapter(final AdapterDelegate[] delegates) {
        super(delegates);
    }
}

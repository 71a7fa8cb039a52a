package app.flips.items;

import ui.adapters.AdapterDelegate;
import ui.adapters.MultiHolderAdapter;

/**
 * All behavior comes from MultiHolderAdapter; this class only passes the delegates in.
 */
public final class CompositeAdapter extends MultiHolderAdapter {
    public CompositeAdapter(AdapterDelegate[] delegates) {
        super(delegates);
    }
}

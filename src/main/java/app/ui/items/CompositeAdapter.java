/*
 * Final multi-holder adapter that passes its delegate array to the base class and adds nothing.
 */
package app.ui.items;

import ui.adapters.AdapterDelegate;
import ui.adapters.MultiHolderAdapter;

public final class CompositeAdapter extends MultiHolderAdapter {
    public CompositeAdapter(AdapterDelegate[] adapterDelegateArray) {
        super(adapterDelegateArray);
    }
}

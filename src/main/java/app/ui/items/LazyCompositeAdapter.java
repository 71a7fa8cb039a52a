/*
 * Final lazy multi-holder adapter that passes its delegate array to the base class and adds
 * nothing.
 */
package app.ui.items;

import ui.adapters.AdapterDelegate;
import ui.adapters.LazyMultiHolderAdapter;

public final class LazyCompositeAdapter extends LazyMultiHolderAdapter {
    public LazyCompositeAdapter(AdapterDelegate[] adapterDelegateArray) {
        super(adapterDelegateArray);
    }
}

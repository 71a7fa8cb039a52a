/*
 * Multi-holder adapter that stores a copy of each list it is given.
 */
package app.snapshot;

import ui.adapters.AdapterDelegate;
import ui.adapters.MultiHolderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SnapshotList extends MultiHolderAdapter {
    public SnapshotList(AdapterDelegate[] adapterDelegateArr) {
        super(adapterDelegateArr);
    }

    @Override
    public final void setItems(List list) {
        // A null list throws from the ArrayList constructor.
        super.setItems(new ArrayList(list));
    }
}

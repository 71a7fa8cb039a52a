package app.adapters;

import i2.a_2;

import java.util.List;

public abstract class ListUpdate extends BindingViewHolder {

    /**
     * Takes a DiffItem and an untyped list of updates for this holder.
     */
    public abstract void applyUpdates(DiffItem item, List items);

    public ListUpdate(a_2 binding) {
        super(binding);
    }
}

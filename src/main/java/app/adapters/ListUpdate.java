/*
 * View holder base whose subclasses apply a list of update payloads for a DiffItem to their
 * binding.
 */
package app.adapters;

import androidx.viewbinding.ViewBinding;
import java.util.List;

public abstract class ListUpdate extends BindingViewHolder {

    public abstract void applyUpdates(DiffItem item, List<Object> items);

    public ListUpdate(ViewBinding binding) {
        super(binding);
    }
}

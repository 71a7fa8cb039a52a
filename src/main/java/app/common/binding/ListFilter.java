/*
 * Filter for ItemArrayAdapter that ignores the typed constraint and returns the adapter's whole
 * item list, with count set to the list size.
 */
package app.common.binding;

import android.widget.Filter;

import java.util.List;

public final class ListFilter extends Filter {
    public final ItemArrayAdapter source;

    public ListFilter(ItemArrayAdapter source) {
        super();
        this.source = source;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // This runs on the filter's worker thread, and an empty item list gives a count of 0.
        FilterResults results = new FilterResults();
        List list = source.getItems();
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
    }
}

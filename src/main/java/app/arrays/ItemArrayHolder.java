/*
 * Adapter that passes its array of AdapterDelegate instances unchanged to LazyMultiHolderAdapter.
 */
package app.arrays;

import ui.adapters.AdapterDelegate;
import ui.adapters.LazyMultiHolderAdapter;

public final class ItemArrayHolder extends LazyMultiHolderAdapter {
	public ItemArrayHolder(final AdapterDelegate[] args) {
		super(args);
	}
}

/*
 * MultiHolderAdapter built from the given delegates, with a public NewMessageEvent field the
 * constructor leaves null.
 */
package app.common.adapter;

import ui.adapters.AdapterDelegate;
import ui.adapters.MultiHolderAdapter;

public final class SectionAdapter extends MultiHolderAdapter {
    public NewMessageEvent delegate;

    public SectionAdapter(AdapterDelegate[] delegates) {
        super(delegates);
    }
}

package app.data.sources;

import java.util.Arrays;

/**
 * Built from a collection of delegates.
 */
public final class CompositeSource extends ui.adapters.MultiHolderAdapter {

    /**
     * Creates a new {@link CompositeSource} instance.
     *  @param adapterDelegates the delegates to pass on; a copy of the array is handed over.
     */
    public CompositeSource(ui.adapters.AdapterDelegate... adapterDelegates) {
        // This is a shallow copy: later writes to the caller's array are not seen, but the
        // delegates themselves are shared.
        super(Arrays.copyOf(adapterDelegates, adapterDelegates.length));
    }
}

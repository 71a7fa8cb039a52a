package app.registry;

import D2.k_2;

/**
 * Pairs a class with an adapter.
 */
public final class ClassAdapterEntry {
    public final Class type;
    public final k_2 adapter;

    /**
     * Constructs a new {@link ClassAdapterEntry}.
     *
     * @param type the class.
     * @param binder   the adapter for this class.
     */
    public ClassAdapterEntry(Class type, k_2 binder) {
        this.type = type;
        this.adapter = binder;
    }
}

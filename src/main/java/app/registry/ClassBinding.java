package app.registry;

import D2.j;

/**
 * Pairs two classes with a handler.
 */
public final class ClassBinding {
    public final Class firstType;
    public final Class secondType;
    public final j handler;

    /**
     * Constructs a new {@link ClassBinding}.
     *
     * @param firstType the first class.
     * @param secondType   the second class.
     * @param handler   the handler for this pair.
     */
    public ClassBinding(Class firstType, Class secondType, j handler) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.handler = handler;
    }
}

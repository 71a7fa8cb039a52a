/*
 * Final ValueHolder subclass that passes its value straight to the parent constructor.
 */
package app.publication2;

import app.holders.ValueHolder;

public final class StateHolderH extends ValueHolder {
    public StateHolderH(final Object o) {
        super(o);
    }
}

/*
 * Final ValueHolder subclass that passes its value straight to the parent constructor.
 */
package app.publication2;

import app.holders.ValueHolder;

public final class StateHolderC extends ValueHolder {
    public StateHolderC(final Object o) {
        super(o);
    }
}

/*
 * Final ValueHolder subclass that passes its value straight to the parent constructor.
 */
package app.publication2;

import app.holders.ValueHolder;

public final class StateHolderA extends ValueHolder {
    public StateHolderA(final Object o) {
        super(o);
    }
}

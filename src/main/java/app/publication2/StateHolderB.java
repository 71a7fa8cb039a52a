/*
 * Final ValueHolder subclass that passes its value straight to the parent constructor.
 */
package app.publication2;

import app.holders.ValueHolder;

public final class StateHolderB extends ValueHolder {
    public StateHolderB(final Object o) {
        super(o);
    }
}

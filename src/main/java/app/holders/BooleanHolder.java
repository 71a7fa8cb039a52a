/*
 * Holds a boolean, autoboxed to Boolean, in the inherited value field.
 */
package app.holders;

public final class BooleanHolder extends ValueHolder {
	public BooleanHolder(final boolean p0) {
		super(p0);
	}
}

/*
 * Holds an int, autoboxed to Integer, in the inherited value field.
 */
package app.holders;

public final class IntHolder extends ValueHolder {
	public IntHolder(final int p0) {
		super(p0);
	}
}

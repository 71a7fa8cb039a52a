/*
 * Holds any object reference, including null, in the inherited value field.
 */
package app.holders;

public final class ObjectHolder extends ValueHolder {
	public ObjectHolder(final Object object) {
		super(object);
	}
}

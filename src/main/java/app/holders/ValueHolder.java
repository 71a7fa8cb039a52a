/*
 * Base type holding one value fixed at construction; subclasses differ only in the constructor
 * argument type.
 */
package app.holders;

public abstract class ValueHolder {
	public final Object value;

	public ValueHolder(final Object object) {
		value = object;
	}
}

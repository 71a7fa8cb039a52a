/*
 * Wraps a single value in a ValueHolder under its own distinct type.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class SelectEvent extends ValueHolder {
	public SelectEvent(Object value)
	{
		super(value);
	}
}

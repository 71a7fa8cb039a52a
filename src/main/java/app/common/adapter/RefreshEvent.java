/*
 * Final ValueHolder subtype wrapping one value, identified by its type.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class RefreshEvent extends ValueHolder {
	public RefreshEvent(Object value)
	{
		super(value);
	}
}

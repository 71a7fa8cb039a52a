/*
 * Final ValueHolder subtype carrying one value; only its type distinguishes it.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class ClickEvent extends ValueHolder {
	public ClickEvent(Object value)
	{
		super(value);
	}
}

/*
 * Holds one value as a ValueHolder; the class is its only distinction.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class SearchEvent extends ValueHolder {
	public SearchEvent(Object value)
	{
		super(value);
	}
}

/*
 * A ValueHolder subtype holding one value, told apart only by class.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class SubmitEvent extends ValueHolder {
	public SubmitEvent(Object value)
	{
		super(value);
	}
}

/*
 * Carries one arbitrary value as a distinct ValueHolder type.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class ToggleEvent extends ValueHolder {
	public ToggleEvent(Object value)
	{
		super(value);
	}
}

/*
 * Carries one value of any type; its class alone sets it apart.
 */
package app.common.adapter;

import app.holders.ValueHolder;

public final class DismissEvent extends ValueHolder {
	public DismissEvent(Object value)
	{
		super(value);
	}
}

/*
 * Three shared, stateless CursorLoadContinuation instances that differ only by identity.
 */
package app.dialogs;

public final class DialogsState implements CursorLoadContinuation {

	public static final DialogsState first = new DialogsState();

	public static final DialogsState second = new DialogsState();

	public static final DialogsState third = new DialogsState();

}

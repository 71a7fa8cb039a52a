/*
 * Marker interface with no members, shared as a common type for dialog events.
 */
package app.dialogs;

public interface DialogsEvent {}

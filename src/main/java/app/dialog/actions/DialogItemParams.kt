/*
 * Carries the optional callback that DialogClickListener runs for kind 1 when it is set.
 */
package app.dialog.actions

data class DialogItemParams(val defaultClickListener: (() -> Unit)?)

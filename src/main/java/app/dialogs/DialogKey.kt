/*
 * Carries the opponent, dialog and optional extra identifiers as a DialogsEvent2 value.
 */
package app.dialogs

class DialogKey(val opponentUUID: String, val dialogUUID: String, val extraUUID: String?) : DialogsEvent2

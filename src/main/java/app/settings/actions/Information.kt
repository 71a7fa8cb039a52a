/*
 * Pairs a type string with a body string, with equality and copy from the data class.
 */
package app.settings.actions

data class Information(val type: String, val body: String)

/*
 * A list state flow plus a dialog call with controller and optional overlay tags.
 */
package app.stories2

import kotlinx.coroutines.flow.StateFlow

import chat.dialogs.ReportReasonItem

interface ScreenCallbacks {
    val state: StateFlow<List<*>>
    fun showDialog(screenCallback: ReportReasonItem, controllerTag: String, overlayTag: String?)
}

/*
 * Wraps a plain no-argument action so suspending code can call it.
 */
package app.ui.flows

internal class ActionSuspendCallback(private val action: () -> Unit) {
    suspend fun run() {
        action.invoke()
    }
}

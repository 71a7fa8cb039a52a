/*
 * Exposes a non-suspending action as a suspend run method that calls it directly.
 */
package app.ui.flows

internal class ActionSuspendRunner(private val action: () -> Unit) {

    suspend fun run() {
        action.invoke()
    }
}

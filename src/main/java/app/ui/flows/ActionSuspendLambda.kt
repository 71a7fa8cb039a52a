/*
 * Lets a coroutine run a non-suspending action through a suspend run call.
 */
package app.ui.flows

internal class ActionSuspendLambda(private val action: () -> Unit) {

    suspend fun run() {
        action.invoke()
    }
}

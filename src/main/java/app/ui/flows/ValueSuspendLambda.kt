/*
 * Exposes a one-argument action, null included, as a suspend run call.
 */
package app.ui.flows

internal class ValueSuspendLambda(private val action: (Any?) -> Unit) {

    suspend fun run(value: Any?) {
        action.invoke(value)
    }
}

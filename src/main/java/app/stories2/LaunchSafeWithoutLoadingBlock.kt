/*
 * Runs a block in the caller's scope, skipping LaunchSafeCoroutine's mutex and loading state.
 */
package app.stories2

import kotlinx.coroutines.CoroutineScope

internal class LaunchSafeWithoutLoadingBlock(
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun CoroutineScope.invoke() {
        block()
    }
}

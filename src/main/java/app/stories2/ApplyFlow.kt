/*
 * Wraps a suspending block that takes a coroutine scope, run on invoke.
 */
package app.stories2

import kotlinx.coroutines.CoroutineScope

class ApplyFlow(
    private val block: suspend (CoroutineScope) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block(scope)
    }
}

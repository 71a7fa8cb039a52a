/*
 * Launches a job that collects the flow, cancelling an unfinished action whenever a newer value
 * arrives.
 */
package app.ui.flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> CoroutineScope.collectFlow(
    flow: Flow<T>,
    action: suspend (T) -> Unit,
) = launch {
    flow.collectLatest(action)
}

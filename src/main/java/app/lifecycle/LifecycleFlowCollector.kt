/*
 * Collects a Flow only while the fragment is at least STARTED, restarting collection each time it
 * returns there.
 */
package app.lifecycle

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.Fragment

suspend fun flowCollectorCoroutine(
    lifecycleOwner: Fragment,
    flow: Flow<*>,
    block: suspend (Any?) -> Unit
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Resolves to the plain Flow overload.
        flowCollectorCoroutine(flow, block)
    }
}

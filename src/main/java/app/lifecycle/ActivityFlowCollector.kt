/*
 * Collects a SharedFlow only while the activity is at least STARTED, passing each value to block.
 */
package app.lifecycle

import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.activities.GeneralActivity

suspend fun flowCollectorCoroutine(
    lifecycleOwner: GeneralActivity,
    flow: SharedFlow<*>,
    block: suspend (Any?) -> Unit
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Resolves to the SharedFlow overload, which uses collectLatest.
        flowCollectorCoroutine(flow, block)
    }
}

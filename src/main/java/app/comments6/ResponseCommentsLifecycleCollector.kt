/*
 * Collects the response-comments view model's state while the fragment is at least started,
 * restarting collection each time it returns to that state.
 */
package app.comments6

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment

class ResponseCommentsLifecycleCollector(val fragment: ResponseCommentsFragment) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect returns only
        // then; the block is cancelled on stop and relaunched on start.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val flow = fragment.viewModel.stateHolder.stateFlow as StateFlow<Any?>
            // collectLatest cancels the running collector call when a newer state arrives, and the
            // flow is treated as StateFlow<Any?> so the collector can accept any state.
            flow.collectLatest(ResponseCommentsCollector(fragment, null) as suspend (Any?) -> Unit)
        }
    }
}

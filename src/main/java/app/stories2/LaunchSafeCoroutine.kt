package app.stories2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class LaunchSafeCoroutine(
    private val viewModel: BaseViewModel,
    private val showLoading: Boolean,
    private val dispatcher: CoroutineDispatcher,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    // Mutex to ensure only one safe coroutine runs at a time
    suspend operator fun CoroutineScope.invoke() {
        // Wait until mutex is available, then lock it; it is released on completion or failure
        viewModel.mutex.withLock {
            // The lock is held while block runs, so other launchSafe calls on this view model wait
            // behind it.
            if (showLoading)
                viewModel._screenState.emit(LoadingState.instance)
            withContext(dispatcher) { block() }
            // Skipped if block throws, which leaves LoadingState in place.
            if (showLoading)
                viewModel._screenState.emit(EmptyState.instance)
        }
    }
}

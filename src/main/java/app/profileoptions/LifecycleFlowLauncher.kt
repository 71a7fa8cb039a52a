package app.profileoptions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the unblock flow while the fragment's view is at least started.
 */
suspend fun ProfileOptionsContext.launchFlows() {
    // Cancelled below STARTED, relaunched on return; it returns only once the view is destroyed.
    fragment.viewLifecycleOwner
        .repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectUnblock()
        }
}

/*
 * Runs collectBalloonEvents only while the fragment's view lifecycle is at least STARTED, and
 * restarts collection each time it gets back there.
 */
package app.profileoptions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProfileOptionsContext.startBalloonEvents() {
    val h = fragment
    h.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectBalloonEvents()
    }
}

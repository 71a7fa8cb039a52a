/*
 * Collects restrictions-dialog events only while the fragment's view is STARTED, restarting
 * collection on each return to that state.
 */
package app.profileoptions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProfileOptionsContext.startRestrictionsDialog() {
    val h = fragment
    h.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectRestrictionsDialog()
    }
}

/*
 * Collects the selected photo only while the fragment is at least STARTED, cancelling on stop and
 * restarting on the next start.
 */
package app.renrotix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment

internal suspend fun RenroTixFragment.collectSelectedPhotosWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeSelectedPhotos()
    }
}

package app.stories3

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Pauses a story screen's current page while another destination is shown over it. This is
 * DestinationChangeListener's kind 0, moved here.
 */
class StoryDestinationListener(
    private val owner: StoryPagerController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Moving away from the tracked destination pauses the current holder, and
        // returning resumes it. With no current holder, nothing happens.
        if (destination.id != owner.destinationId) {
            val bitmapDataObserver = owner.currentHolder
            if (bitmapDataObserver != null) {
                (bitmapDataObserver as EvvoDorViewHolder).pause()
            }
        } else {
            val bitmapDataObserver = owner.currentHolder
            if (bitmapDataObserver != null) {
                (bitmapDataObserver as EvvoDorViewHolder).resume()
            }
        }
    }
}

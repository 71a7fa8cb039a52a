/*
 * Runs the pending-items collection only while the fragment is at least STARTED, restarting it
 * each time STARTED is reached again.
 */
package app.navigation6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment

internal suspend fun collectEvvoDorStarted(fragment: SingleEvvoDorFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEvvoDor(fragment)
    }
}

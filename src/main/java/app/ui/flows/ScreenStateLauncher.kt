package app.ui.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import kotlinx.coroutines.launch

/**
 * Collects the screen state each time the fragment reaches at least STARTED.
 */
internal fun BaseBottomDialogFragment.launchScreenStateCollector() =  viewLifecycleOwner.lifecycleScope.launch {
    // Collection is cancelled below STARTED and restarted on return, so stopped views get no
    // updates.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectScreenState()
    }
}

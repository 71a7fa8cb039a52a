package app.navigation6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import kotlinx.coroutines.flow.collectLatest
import app.adapters.DiffItem

// Collects the view model's state while the fragment is at least started.
suspend fun startMediaStory(fragment: SingleMediaStoryFragment) {
    // Collection stops when the fragment drops below STARTED and starts again on return.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels handling of an older state as soon as a newer one arrives.
        fragment.viewModel.pendingStateFlow.collectLatest { fragment.pagerAdapter.submitList(it.filterIsInstance<DiffItem>()) }
    }
}

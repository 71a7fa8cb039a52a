/*
 * Mirrors the view model's boolean search-query flow onto two views' visibility while the fragment
 * is started, suspending the caller until its lifecycle is destroyed.
 */
package app.dialogs

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun StartedLifecycleCollector(fragment: DialogsFragment) {
    // Collection is cancelled on stop and begins again on each new start.
    fragment.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        // Shows one of the two views depending on the current flag value
        fragment.viewModel.searchQueryFlow.collectLatest {
            fragment.binding.flagOnView.visibility = if (it) View.VISIBLE else View.GONE
            fragment.binding.flagOffView.visibility = if (!it) View.VISIBLE else View.GONE
        }
    }
}

package app.comments6

import Mc.c0_2
import Mc.i0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment

class ResponseCommentsLifecycleCollector(val fragment: ResponseCommentsFragment) {

    suspend fun collect() {
        // The block is cancelled when the fragment stops and restarts on each start, so collection
        // runs only while the fragment is visible.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A state flow of any other type fails this cast.
            val flow = fragment.viewModel.stateHolder.stateFlow as c0_2
            i0_2.h(flow, ResponseCommentsCollector(fragment, null))
        }
    }
}

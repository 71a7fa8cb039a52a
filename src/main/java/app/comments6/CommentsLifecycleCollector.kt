/*
 * Suspends while the fragment lives, starting a fresh CommentsStateCollector each time the
 * lifecycle reaches STARTED and cancelling it when it falls below.
 */
package app.comments6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.comments.CommentsFragment

class CommentsLifecycleCollector(fragment: CommentsFragment) {

    private val fragment = fragment

    suspend fun collectLifecycle() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CommentsStateCollector(fragment).collectState()
        }
    }
}

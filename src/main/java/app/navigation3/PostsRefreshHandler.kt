/*
 * Pauses or resumes the fragment's player for a list result by comparing the result's target id
 * with this handler's position. The refreshPending flag is shared by reference with the caller:
 * when set, returning to this position skips resuming playback, and the flag is cleared either
 * way.
 */
package app.navigation3

import app.comments.actions.FeedCallbackBase
import app.list.ListItem
import com.torribex.live.presentation.fragments.base.BaseFragment
import kotlin.jvm.internal.Ref

class PostsRefreshHandler(
    private val position: Int,
    provider: DirectionsProvider,
    private val refreshPending: Ref.BooleanRef
) {

    /**
     * The provider must be a BaseFragment, or construction throws ClassCastException.
     */
    private val fragment = provider as BaseFragment

    private suspend fun onPostsRefresh(result: ListItem) {
        // Playback is paused while another target is shown and resumed when this one returns
        if (result.target.id != position) {
            with(fragment as DirectionsProvider) {
                actionDirections.active = false
                (actionDirections.player as FeedCallbackBase).pause()
            }
        }
        else {
            with(fragment as DirectionsProvider) {
                actionDirections.active = true
                // Example: with position 3, a result targeting 3 and refreshPending true, playback
                // is not resumed and the flag turns false, so the next matching result resumes it.
                if (!refreshPending.element) {
                    actionDirections.ensurePlaying()
                }
                refreshPending.element = false
            }
        }
    }

    suspend operator fun invoke(result: ListItem) {
        onPostsRefresh(result)
    }
}

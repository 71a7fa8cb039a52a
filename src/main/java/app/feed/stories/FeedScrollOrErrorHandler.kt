/*
 * Handles a feed value in one of two ways picked by kind. Kind 0 re-runs the fragment's scroll
 * listener with zero deltas, and any other kind shows the value as an error and hides the progress
 * bar.
 */
package app.feed.stories

import app.common.binding.hide
import com.torribex.live.presentation.fragments.feed.FeedFragment

internal class FeedScrollOrErrorHandler(
    private val fragment: FeedFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Re-runs the scroll check without an actual scroll.
                val listener = fragment.scrollListener
                if (listener != null) {
                    listener.onScrolled(listener.recyclerView, 0, 0)
                }
            }
            else -> {
                // Here the value must be a Throwable, or this cast throws ClassCastException.
                fragment.showError(value as Throwable)
                fragment.binding.progressBar.hide()
            }
        }
    }
}

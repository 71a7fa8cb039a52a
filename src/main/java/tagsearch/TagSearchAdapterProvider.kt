/*
 * Builds, by mode, either the paged feed adapter for the tag search fragment or a player observer
 * tied to its context.
 */
package tagsearch

import app.arrays.ItemArrayHolder
import app.common.binding.onLoadStateError
import app.feed2.OverlayItemDelegate
import app.feed2.PostVideoAdapterDelegate
import app.media2.PlayerObserver
import loadstate.PagingLoadStateAdapter
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment

internal class TagSearchAdapterProvider(
    private val fragment: BaseSearchByTagFragment,
    private val mode: Int,
) : () -> Any {
    override operator fun invoke(): Any {
        val fragment = this.fragment
        return when (mode) {
            0 -> {
                // Mode 0 pairs a post-video delegate with an overlay delegate and routes
                // load-state errors to the fragment's handleError.
                val adapter = ItemArrayHolder(arrayOf(
                    PostVideoAdapterDelegate(fragment), OverlayItemDelegate(fragment)
                ))
                adapter.addLoadStateListener { it.onLoadStateError(fragment::handleError) }
                adapter.withLoadStateFooter(PagingLoadStateAdapter())
                adapter
            }
            else -> {
                // Any other mode; requireContext throws if the fragment has no context.
                PlayerObserver(fragment.requireContext(), 3, false)
            }
        }
    }
}

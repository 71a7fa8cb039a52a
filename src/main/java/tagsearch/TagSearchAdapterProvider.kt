package tagsearch

import app.feed2.CompositeDelegateAdapter
import app.feed2.OverlayItemDelegate
import app.feed2.PostVideoAdapterDelegate
import app.media2.PlayerObserver
import app.paging.PagingStateAdapter
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment

private class TagSearchAdapterProvider(
    private val fragment: BaseSearchByTagFragment,
    private val mode: Int,
) : () -> Any {
    override operator fun invoke(): Any {
        val fragment = this.fragment
        // Mode 0 yields the composite adapter, and any other mode yields a PlayerObserver.
        return when (mode) {
            0 -> {
                val adapter = CompositeDelegateAdapter(
                    PostVideoAdapterDelegate(fragment), OverlayItemDelegate(fragment)
                )
                // Kind 0 expects CombinedLoadStates and passes any error on to the fragment.
                adapter.B(TagSearchEventHandler(fragment, 0))
                adapter.G(PagingStateAdapter())
                adapter
            }
            else -> {
                PlayerObserver(fragment.m0(), 3, false)
            }
        }
    }
}

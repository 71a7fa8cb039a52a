/*
 * Pre-creates view holders for six post delegates and stores them in the feed RecyclerView's
 * recycled pool, so that early scrolling can reuse them. The suspend block resumes synchronously,
 * so all the work runs on the calling thread before invoke returns, and the scope's activity is
 * checked around each holder.
 */
package app.feed.stories

import com.torribex.live.databinding.FragmentFeedBinding
import com.torribex.live.presentation.fragments.feed.FeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import ui.adapters.AdapterDelegate
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PrefetchRecycledCoroutine(
    private val fragment: FeedFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        suspendCoroutine<Unit> { continuation ->
            // Заранее создаём view holder'ы и кладём их в пул RecyclerView
            for (index in 0 until 8) {
                if (prefetchIfAttached(coroutineScope, fragment, fragment.postImageOtherDelegate)
                    && prefetchIfAttached(coroutineScope, fragment, fragment.postMultiImageOtherDelegate)
                    && prefetchIfAttached(coroutineScope, fragment, fragment.publicationFlipsOtherDelegate)
                    && prefetchIfAttached(coroutineScope, fragment, fragment.postImageMineDelegate)
                    && prefetchIfAttached(coroutineScope, fragment, fragment.postMultiImageMineDelegate)
                ) {
                    prefetchIfAttached(coroutineScope, fragment, fragment.publicationFlipsMineDelegate)
                }
            }
            continuation.resume(Unit)
        }
    }

    companion object {

        @JvmStatic
        fun prefetchIfAttached(coroutineScope: CoroutineScope, fragment: FeedFragment, delegate: AdapterDelegate): Boolean {
            if (!coroutineScope.isActive) {
                return false
            }
            val adapter = fragment.postsAdapter
            val recyclerView = (fragment._binding!! as FragmentFeedBinding).recyclerView
            val holder = adapter.createViewHolder(recyclerView, delegate.viewType)
            // The second check drops a holder that was built while the scope was being cancelled,
            // rather than putting it in the pool.
            if (!coroutineScope.isActive) {
                return false
            }
            (fragment._binding!! as FragmentFeedBinding).recyclerView.recycledViewPool.putRecycledView(holder)
            return true
        }

    }

}

/*
 * Pre-builds shimmer placeholder view holders for the search list so they already sit in the
 * RecyclerView's recycled view pool. Four loops run in a fixed order and use the adapter to create
 * holders for the channel, user, media and story shimmer layouts, 12, 12, 32 and 32 of them, 88 in
 * all.
 */
package app.navigation5

import app.ui.binding.SearchBinding
import com.torribex.live.presentation.fragments.search.SearchFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class SearchShimmerLoader(private val fragment: SearchFragment) {

    // Fills the recycled view pool with shimmer holders. If the scope stops being
    // active part way, the remaining holders are skipped and the continuation is resumed.
    suspend fun load(scope: CoroutineScope) {
        // Every path resumes inside the block, so the call returns as soon as the loops finish or
        // stop and never waits on another thread.
        suspendCoroutine<Unit> { continuation ->
            repeat(12) {
                // Once the scope is inactive no further holder is created, and holders already
                // pooled stay there.
                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                val shimmer = fragment.searchAdapter
                    .createViewHolder(
                        (fragment.binding as SearchBinding).recyclerView,
                        fragment.channelDelegate.shimmerLayoutId
                    )

                // Checked again after creating a holder so that one built while the scope was
                // being cancelled is not added to the pool.
                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                (fragment.binding as SearchBinding).recyclerView.recycledViewPool.putRecycledView(shimmer)
            }

            repeat(12) {
                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                val shimmer = fragment.searchAdapter
                    .createViewHolder(
                        (fragment.binding as SearchBinding).recyclerView,
                        fragment.userDelegate.shimmerLayoutId
                    )

                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                (fragment.binding as SearchBinding).recyclerView.recycledViewPool.putRecycledView(shimmer)
            }

            repeat(32) {
                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                val shimmer = fragment.searchAdapter
                    .createViewHolder(
                        (fragment.binding as SearchBinding).recyclerView,
                        fragment.mediaDelegate.shimmerLayoutId
                    )

                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                (fragment.binding as SearchBinding).recyclerView.recycledViewPool.putRecycledView(shimmer)
            }

            repeat(32) {
                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                val shimmer = fragment.searchAdapter
                    .createViewHolder(
                        (fragment.binding as SearchBinding).recyclerView,
                        fragment.storyDelegate.shimmerLayoutId
                    )

                if (!scope.isActive) return@suspendCoroutine continuation.resume(Unit)

                (fragment.binding as SearchBinding).recyclerView.recycledViewPool.putRecycledView(shimmer)
            }

            // Reached only when all 88 holders were created and pooled.
            continuation.resume(Unit)
        }
    }
}

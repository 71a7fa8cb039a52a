/*
 * Collects the fragment view model's events and hands each to onNavigation; collectLatest cancels
 * an unfinished handler once a newer event arrives.
 */
package app.favorites

import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveNavigationJob(private val fragment: FavoritesPostsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.also { viewModel ->
            viewModel.events.collectLatest(fragment::onNavigation)
        }
    }
}

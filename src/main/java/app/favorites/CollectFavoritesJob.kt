/*
 * Collects the fragment view model's shared UI state and hands each value to onFavoritesReceived;
 * collectLatest cancels an unfinished handler once a newer value arrives.
 */
package app.favorites

import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectFavoritesJob(private val path: FavoritesPostsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        path.viewModel.sharedUiState.collectLatest(path::onFavoritesReceived)
    }
}

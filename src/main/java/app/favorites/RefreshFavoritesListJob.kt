/*
 * Suspending job that calls refresh on the list view model's remoteMediator; the received scope is
 * not used.
 */
package app.favorites

import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel
import kotlinx.coroutines.CoroutineScope

class RefreshFavoritesListJob(private val viewModel: FavoritesListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.remoteMediator.refresh()
    }
}

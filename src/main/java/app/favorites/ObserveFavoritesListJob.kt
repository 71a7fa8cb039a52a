/*
 * Suspending job that delegates to the list view model's remoteMediator.observeChanges, ignoring
 * the scope it receives.
 */
package app.favorites

import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel
import kotlinx.coroutines.CoroutineScope

class ObserveFavoritesListJob(private val viewModel: FavoritesListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.remoteMediator.observeChanges()
    }
}

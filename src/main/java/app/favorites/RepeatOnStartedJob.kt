/*
 * Runs ObserveNavigationJob each time the fragment reaches STARTED and cancels it when the
 * fragment drops below STARTED; the call suspends until the lifecycle is destroyed.
 */
package app.favorites

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsFragment
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartedJob(private val fragment: FavoritesPostsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ObserveNavigationJob(fragment))
    }
}

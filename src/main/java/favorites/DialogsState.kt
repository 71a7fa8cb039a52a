package favorites

import androidx.paging.PagingData
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel
import kotlin.coroutines.Continuation

/**
 * FavoritesPostsViewModel's onEach step: each PagingData of grid cells becomes the screen's uiState.
 * The continuation argument is that of the lambda it stands for and is not used.
 */
class DialogsState(
    private val viewModel: FavoritesPostsViewModel,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pagingData: Any?) {
        (viewModel.uiState as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = pagingData as PagingData<Any>
    }
}

package flipsdirections

import com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The guest flips viewer's opening (launched as its view model starts): the feed source loads the
 * opened flip and the server's recommendations after it, as the signed-in viewer's source refreshes.
 */
class OpenFlipsTask(
    private val viewModel: UnauthRecommendationsFlipsViewingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.feedSource.refresh(viewModel.flipsUuid)
}

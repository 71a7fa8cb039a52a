package viewing

import com.torribex.live.domain.models.Flips
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.RecommendationsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Loads the recommended flips of the viewer's stream: the flip it was opened at first (posts/flips),
 * then the server's recommendations for that stream (recommendations/flips), and keeps them; then
 * publishes the stream's uuid, which the view model's source waits for.
 */
class RecommendationsFlipsSource(
    private val recommendationsService: RecommendationsService,
    private val postsService: PostsService,
) {
    val sourceUuid = MutableStateFlow<String?>(null)

    /** The loaded flips of each stream, in the server's order (the view model's cache). */
    private val streams = MutableStateFlow<Map<String, List<Flips>>>(emptyMap())

    fun getFlips(stream: String): Flow<List<Flips>> = streams.map { it[stream].orEmpty() }

    suspend fun refresh(flipsUuid: String) {
        val opened = if (flipsUuid.isEmpty()) null else postsService.getOneFlips(flipsUuid).data?.flips?.toValue()
        val recommended = recommendationsService.getRecommendationsFlips(PAGE_SIZE, 0, flipsUuid).data?.items.orEmpty()
            .map { it.toValue() }
            .filter { it.uuid != flipsUuid }
        streams.update { it + (flipsUuid to listOfNotNull(opened) + recommended) }
        sourceUuid.value = flipsUuid
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}

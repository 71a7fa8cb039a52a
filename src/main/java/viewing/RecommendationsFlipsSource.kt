package viewing

import com.torribex.live.domain.models.Flips
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.RecommendationsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads the recommended flips of the viewer's stream: the flip it was opened at first (posts/flips),
 * then the server's recommendations for that stream (recommendations/flips), and keeps them; then
 * publishes the stream's uuid, which the view model's source waits for. Further pages of the
 * stream's recommendations are added after the loaded ones.
 */
class RecommendationsFlipsSource(
    private val recommendationsService: RecommendationsService,
    private val postsService: PostsService,
) {
    val sourceUuid = MutableStateFlow<String?>(null)

    /** The loaded flips of each stream, in the server's order (the view model's cache). */
    private val streams = MutableStateFlow<Map<String, List<Flips>>>(emptyMap())

    /** How many of each stream's recommendations the server has given: the next page's offset. */
    private val offsets = mutableMapOf<String, Int>()
    private val loading = Mutex()

    fun getFlips(stream: String): Flow<List<Flips>> = streams.map { it[stream].orEmpty() }

    suspend fun refresh(flipsUuid: String) {
        val opened = if (flipsUuid.isEmpty()) null else postsService.getOneFlips(flipsUuid).data?.flips?.toValue()
        val page = recommendationsService.getRecommendationsFlips(PAGE_SIZE, 0, flipsUuid).data?.items.orEmpty()
        val recommended = page
            .map { it.toValue() }
            .filter { it.uuid != flipsUuid }
        streams.update { it + (flipsUuid to listOfNotNull(opened) + recommended) }
        offsets[flipsUuid] = page.size
        sourceUuid.value = flipsUuid
    }

    /**
     * Adds the stream's next page of recommendations after its loaded flips, leaving out those
     * already there. One page loads at a time; before the stream's first refresh nothing loads.
     */
    suspend fun loadNext(flipsUuid: String) = loading.withLock {
        val offset = offsets[flipsUuid] ?: return@withLock
        val page = recommendationsService.getRecommendationsFlips(PAGE_SIZE, offset, flipsUuid).data?.items.orEmpty()
        offsets[flipsUuid] = offset + page.size
        streams.update { loaded ->
            val flips = loaded[flipsUuid].orEmpty()
            loaded + (flipsUuid to flips + page.map { it.toValue() }.filter { new -> flips.none { it.uuid == new.uuid } })
        }
    }

    /** The flips of the stream the source was last refreshed for (the guest viewer's pages). */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val items: Flow<List<Flips>> get() = sourceUuid.filterNotNull().flatMapLatest { getFlips(it) }

    /** Adds the next page of the stream the source was last refreshed for (BaseFlipsViewingViewModel's loadFlips). */
    suspend fun load() {
        loadNext(sourceUuid.value ?: return)
    }

    /** Sets the follow flag of the user's flips in every loaded stream. */
    fun setSubscribed(userUuid: String, isSubscribed: Boolean) = streams.update { all ->
        all.mapValues { (_, flips) -> flips.map { if (it.userUUID == userUuid) it.copy(isSubscribed = isSubscribed) else it } }
    }

    /** Puts the flip as fetched again in the place of the loaded one, in every stream. */
    fun update(flip: Flips) = streams.update { all ->
        all.mapValues { (_, flips) -> flips.map { if (it.uuid == flip.uuid) flip else it } }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}

package app.loaders

import com.torribex.live.data.models.requests.SearchAllRequest
import com.torribex.live.domain.models.ProfileItem
import app.repository.SearchHistoryRepository

/**
 * Loads one page of the profiles that the server's full search finds for the query, after lastId.
 */
class SearchLoader(
    private val repository: SearchHistoryRepository,
    private val query: String,
    private val lastId: String?,
    private val limit: Int
) {
    suspend fun load(key: String?, size: Int = limit): List<ProfileItem> =
        repository.searchService.findAll(SearchAllRequest(query, size, key ?: lastId, null))
            .data.profilesResponse?.data?.items.orEmpty()
            .map { ProfileItem(it.uuid, it.login, it.name, it.surname, it.avatar, isApply = it.isApply) }
}

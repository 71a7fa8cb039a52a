package app.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.feed4.SearchProfilesCoroutine
import app.repository.PagingLoader
import com.torribex.live.data.models.responses.ProfileData
import com.torribex.live.data.models.responses.SearchProfilesData
import com.torribex.live.data.services.SearchService
import com.torribex.live.domain.models.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The profiles a tag being typed (@login) may mean (SearchTagProfileViewModel): search/findProfile
 * pages, by the last uuid, through SearchProfilesCoroutine; no query gives no profiles.
 */
class SearchProfilesUseCase(private val searchService: SearchService) {

    fun search(query: String?): Flow<PagingData<Profile>> {
        if (query == null) return flowOf(PagingData.empty())
        val search = SearchProfilesCoroutine(searchService, query)
        return Pager(PagingConfig(50)) {
            object : PagingLoader<SearchProfilesData, ProfileData, Profile>({ key -> search(key as String?) }, 1) {}
        }.flow
    }
}

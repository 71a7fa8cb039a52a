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
import kotlinx.coroutines.flow.map
import androidx.paging.map
import app.adapters.DiffComparable
import com.torribex.live.domain.models.ProfileItem
import items.ProfileAdapterItem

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

    /** [search]'s profiles as the rows of the tag suggestions (the story editors' profile lists). */
    fun searchItems(query: String?): Flow<PagingData<DiffComparable>> = search(query).map { page ->
        page.map<Profile, DiffComparable> { profile ->
            ProfileAdapterItem(
                ProfileItem(
                    uuid = profile.uuid,
                    login = profile.login,
                    name = profile.name,
                    surname = profile.surname,
                    avatar = profile.avatar,
                    isApply = profile.isApply
                )
            )
        }
    }
}

/*
 * Loads the top search profiles on the IO dispatcher and wraps each one in a ranked list item with
 * its subscriber count and its current and previous positions. It then emits them as one static
 * PagingData page headed by a title text resource.
 */
package app.flow.mapping

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import app.items.RankedUserListItem
import app.items.TextResource
import com.torribex.live.R
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfilesLoader(private val model: SearchContentViewModel) {
    suspend fun load() {
        // Only the search client call runs on IO, and the mapping below runs back on the caller's
        // dispatcher.
        val profiles = withContext(Dispatchers.IO) {
            model.recentSearches.searchClient.loadSearchTops()
        }

        val items = profiles.map { profile ->
            RankedUserListItem(
                user = ProfileItem(
                    uuid = profile.uuid,
                    login = profile.login,
                    name = profile.name,
                    surname = profile.surname,
                    avatar = profile.avatar,
                    isApply = profile.isApply
                ),
                subscribersNumber = profile.subscribersNumber,
                currentPos = profile.currentPos,
                prevPos = profile.prevPos
            )
        }

        val snapshot = PagingData.from<Any>(items)
        // insertHeaderItem places the title before the first profile, so an empty result still
        // emits a page that holds only the title.
        val titled = snapshot.insertHeaderItem(item = TextResource(R.string.recent_top_videos_title))
        model.pagingDataState.emit(titled)
    }
}

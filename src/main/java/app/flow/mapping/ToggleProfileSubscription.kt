/*
 * Saves the profile as an account search through the search client and changes nothing else.
 */
package app.flow.mapping

import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class ToggleProfileSubscription(
    private val model: SearchContentViewModel,
    private val profileItem: ProfileItem
) {
    suspend fun run() {
        model.followingUsers.searchClient.saveAccountSearch(profileItem)
    }
}

/*
 * Exposes found profiles as paging items, giving an empty list when the profiles field is null.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Profile

data class SearchProfilesData(
    val profiles: List<ProfileData>?
) : IPagingData<ProfileData, Profile> {
    override val items get() = profiles ?: emptyList()
}

/*
 * Exposes top users as paging items, falling back to an empty list when users is null.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Profile

data class SearchTopsData(
    val users: List<ProfileData>?
) : IPagingData<ProfileData, Profile> {
    override val items get() = users ?: emptyList()
}

/*
 * Combines optional post and profile search results. As paging data it exposes only the profile
 * items, which are empty when either the wrapper or its data is null.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataResponse
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Profile

data class SearchAllData(
    val postsResponse: DataResponse<PostsResponse>?,
    val profilesResponse: DataResponse<SearchProfilesData>?
) : IPagingData<ProfileData, Profile> {
    override val items get() = profilesResponse?.data?.items ?: emptyList()
}

/*
 * Holds the posts and profiles search responses together in one value, and either of them may be
 * null.
 */
package com.torribex.live.data.models.responses.search

import com.torribex.live.data.models.responses.PostsResponse
import com.torribex.live.data.models.responses.SearchProfilesData
import com.torribex.live.data.models.responses.base.DataResponse

data class SearchPagingSourceData(val postsResponse: DataResponse<PostsResponse>?,
                                  val profilesResponse: DataResponse<SearchProfilesData>?)

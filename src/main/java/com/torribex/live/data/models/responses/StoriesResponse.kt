/*
 * Wraps a page of story records for paging; a missing stories list yields no items.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Story

data class StoriesResponse(
  val stories: List<StoryData>?
) : IPagingData<StoryData, Story> {
  override val items: List<StoryData>
    get() = stories ?: emptyList()
}

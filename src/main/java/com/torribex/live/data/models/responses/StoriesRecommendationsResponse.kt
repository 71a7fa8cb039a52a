package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Story

data class StoriesRecommendationsResponse(
  val stories: List<StoryData>?
) : IPagingData<StoryData, Story> {
  /**
   * Computed once at construction, so a null stories list becomes a fixed empty list.
   */
  override val items: List<StoryData> = stories ?: emptyList()
}

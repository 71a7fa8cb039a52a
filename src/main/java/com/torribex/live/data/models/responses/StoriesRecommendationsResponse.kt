package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Story

data class StoriesRecommendationsResponse(
  val stories: List<StoryData>?
) : IPagingData<StoryData, Story> {
  /**
   * Read from stories on each access, so a null stories list reads as empty.
   */
  override val items: List<StoryData> get() = stories ?: emptyList()
}

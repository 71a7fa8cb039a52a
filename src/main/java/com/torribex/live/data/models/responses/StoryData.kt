/*
 * Holds one story record from a response and maps it to a domain Story for paging, keyed by uuid.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.Story
import app.mappers.toStory

data class StoryData(
  val uuid: String,
  val userUUID: String,
  val timestamp: Long,
  val login: String,
  val avatar: String?,
  val preview: String?,
  val isSeen: Boolean,
  val media: List<MediaData>?,
  val isApply: Boolean
) : PagingDataMapper<Story> {

  override val id: String
    get() = uuid

  override fun toValue(): Story {
    // Delegates to the imported toStory extension on this record.
    return toStory()
  }
}

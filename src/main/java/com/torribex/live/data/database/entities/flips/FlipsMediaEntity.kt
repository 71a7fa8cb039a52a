/*
 * Immutable record of one flip media item, in which the URL path, original file path, tags and
 * links may be null.
 */
package com.torribex.live.data.database.entities.flips

data class FlipsMediaEntity(
  val mediaUuid: String,
  val mediaType: Int,
  val urlPath: String?,
  val preview: String,
  val isSeen: Boolean,
  val originalFilepath: String?,
  val humanTags: String?,
  val links: String?,
  val width: Int,
  val height: Int,
  val size: Long,
  val totalDuration: Long,
)

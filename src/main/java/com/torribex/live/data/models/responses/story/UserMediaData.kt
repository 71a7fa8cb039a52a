/*
 * Describes one media item in a user's story, linking back to its story through storyUUID.
 */
package com.torribex.live.data.models.responses.story

import com.torribex.live.data.models.responses.HumanTagData
import com.torribex.live.data.models.responses.LinkData

/**
 * Only preview, size, humanTags, links and originalFilepath are nullable; all other fields are
 * required.
 */
data class UserMediaData(
    val uuid: String,
    val mediaType: Int,
    val urlPath: String,
    val preview: String?,
    val timestamp: Long,
    val size: Long?,
    val humanTags: List<HumanTagData>?,
    val links: List<LinkData>?,
    val isSeen: Boolean,
    val originalFilepath: String?,
    val totalDuration: Long,
    val viewsCount: Int,
    val storyUUID: String,
)

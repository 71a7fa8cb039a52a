/*
 * Describes one media item, its URL path, preview, dimensions, tags, links and owner, as a
 * kotlinx.serialization value; nested types must be serializable too.
 */
package com.torribex.live.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val uuid: String,
    val mediaType: MediaType,
    val urlPath: String,
    val preview: String,
    val timestamp: Long,
    val size: Long,
    val humanTags: List<HumanTag>,
    val links: List<Link>,
    val isSeen: Boolean,
    val originalFilepath: String?,
    val width: Int,
    val height: Int,
    val totalDuration: Long,
    val viewsCount: Int,
    val ownerUuid: String,
)

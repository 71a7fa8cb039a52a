/*
 * Groups a video story's path, description, links and human tags.
 */
package com.torribex.live.domain.models

data class VideoStoryMedia(
    val path: String,
    val videoDescription: VideoDescription,
    val links: List<Link>,
    val humanTags: List<HumanTag>
)

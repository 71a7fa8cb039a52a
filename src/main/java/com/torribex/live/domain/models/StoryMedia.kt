/*
 * Pairs a media path with its attached links and human tags.
 */
package com.torribex.live.domain.models

data class StoryMedia(
    val path: String,
    val links: List<Link>,
    val humanTags: List<HumanTag>
)

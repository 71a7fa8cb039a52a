/*
 * Groups a media name with lists of LinkRequestData and HumanTagsRequestData entries; none are
 * nullable.
 */
package com.torribex.live.data.models.requests

data class StoryMediaRequestData(
    val name: String,
    val links: List<LinkRequestData>,
    val humanTags: List<HumanTagsRequestData>
)

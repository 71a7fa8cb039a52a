/*
 * Pairs a name string with a list of HumanPostTagsRequestData entries; neither may be null.
 */
package com.torribex.live.data.models.requests

data class PostMediaRequestData(
        val name: String,
        val humanTags: List<HumanPostTagsRequestData>,
)

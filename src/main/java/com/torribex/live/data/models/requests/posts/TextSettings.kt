/*
 * Holds a post's links and human description tags in a kotlinx.serialization-serializable form.
 */
package com.torribex.live.data.models.requests.posts

import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextSettings(
    val links: List<PostLink>,
    @SerialName("human_tags") val humanTags: List<HumanDescriptionTag> = emptyList(),
)

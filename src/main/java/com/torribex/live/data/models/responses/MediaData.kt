/*
 * Describes a media item received in a response, decoded with kotlinx.serialization, and turns it
 * into the domain Media through the DataMapper contract; a missing viewsCount decodes as 0.
 */
package com.torribex.live.data.models.responses

import app.mappers.toMedia
import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.domain.models.Media
import kotlinx.serialization.Serializable

@Serializable
data class MediaData(
    val uuid: String,
    val userUUID: String?,
    val mediaType: Int,
    val urlPath: String?,
    val preview: String?,
    val timestamp: Long,
    val size: Long?,
    val humanTags: List<HumanTagData>?,
    val links: List<LinkData>?,
    val isSeen: Boolean?,
    val originalFilepath: String?,
    val width: Int,
    val height: Int,
    val totalDuration: Long,
    val viewsCount: Int = 0,
) : DataMapper<Media> {

    /**
     * Hands the conversion to the toMedia mapper instead of building Media here, so the field
     * mapping is kept in that one function.
     */
    override fun toValue(): Media = this.toMedia("")
}

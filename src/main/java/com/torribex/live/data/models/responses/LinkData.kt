/*
 * Holds a link as it arrives in a response and turns it into the domain Link through toValue,
 * copying the position, angle and size fields as they are.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.domain.models.Link
import com.torribex.live.domain.models.LinkSettings
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
data class LinkData(
    val uuid: String? = null,
    val url: String,
    val x: Float, val y: Float,
    val z: Float, val angle: Float,
    val w: Float,
    val h: Float,
    val settings: String? = null,
): DataMapper<Link> {
    /**
     * A null uuid becomes the empty string. Null or blank settings skip parsing; any other text is
     * decoded as nullable LinkSettings JSON, so a literal null gives null and malformed text
     * throws.
     */
    override fun toValue(): Link {
        return Link(
            uuid = uuid ?: "",
            url = url,
            x = x,
            y = y,
            z = z,
            angle = angle,
            w = w,
            h = h,
            settings = if(settings == null || settings.isBlank()) null else Json.decodeFromString(LinkSettings.serializer().nullable, settings)
        )
    }
}

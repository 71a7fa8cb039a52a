/*
 * Serializable comment preview that turns itself into the domain CommentPreview through
 * DataMapper's toValue. Each MediaData is mapped with its own toValue, and a StickerDto becomes a
 * Sticker.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.domain.models.CommentPreview
import com.torribex.live.domain.models.StickerDto
import com.torribex.live.domain.models.direct.Sticker
import kotlinx.serialization.Serializable

@Serializable
data class CommentDataPreview(
    val uuid: String,
    val userLogin: String,
    val media: List<MediaData>?,
    val text: String,
    val sticker: StickerDto?,
) : DataMapper<CommentPreview> {

    /**
     * A null media list becomes an empty list, so media is never null. A null sticker stays null;
     * otherwise only its uuid and urlPath are copied.
     */
    override fun toValue() = CommentPreview(
        uuid = uuid,
        userLogin = userLogin,
        media = media?.map { it.toValue() } ?: emptyList(),
        text = text,
        sticker = sticker?.let { Sticker(it.uuid, it.urlPath) },
    )
}

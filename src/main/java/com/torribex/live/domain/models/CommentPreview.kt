/*
 * Comment summary marked for kotlinx.serialization that also implements java.io.Serializable, so
 * both mechanisms can carry it; sticker may be null.
 */
package com.torribex.live.domain.models

import com.torribex.live.domain.models.direct.Sticker
import kotlinx.serialization.Serializable

@Serializable
data class CommentPreview(
    val uuid: String,
    val userLogin: String,
    val media: List<Media>,
    val text: String,
    val sticker: Sticker?
) : java.io.Serializable

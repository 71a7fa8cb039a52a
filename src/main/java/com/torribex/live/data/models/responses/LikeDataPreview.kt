/*
 * Serializable like preview that DataMapper maps to a domain LikePreview.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.domain.models.LikePreview
import kotlinx.serialization.Serializable

@Serializable
data class LikeDataPreview(
    val uuid: String,
    val login: String,
) : DataMapper<LikePreview> {
    /**
     * Arguments are positional, so their order must match LikePreview's constructor.
     */
    override fun toValue(): LikePreview = LikePreview(uuid, login)
}

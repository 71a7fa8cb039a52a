/*
 * Maps a tag and its count to a domain Tag, both singly and in paged lists.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.Tag

data class TagData(
    val tag: String,
    val count: Long,
) : DataMapper<Tag>, PagingDataMapper<Tag> {

    /**
     * The tag text also serves as the item id.
     */
    override val id: String
        get() = tag

    override fun toValue(): Tag {
        return Tag(tag, count)
    }
}

/*
 * Wraps one page of tags as paging items.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Tag

data class TagsResponse(
    val tags: List<TagData>?
) : IPagingData<TagData, Tag> {

    /**
     * A null list yields an empty page.
     */
    override val items: List<TagData>
        get() = tags ?: emptyList()
}

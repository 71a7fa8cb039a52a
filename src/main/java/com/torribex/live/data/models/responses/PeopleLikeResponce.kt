/*
 * Adapts a likes response to the paging contract.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.PersonLike

data class PeopleLikeResponce(
    val likes: List<PersonLikeData>?
) : IPagingData<PersonLikeData, PersonLike> {
    /**
     * A null likes list becomes empty, so items is never null.
     */
    override val items: List<PersonLikeData>
        get() = likes ?: listOf()
}

/*
 * Holds one profile entry from a response and maps it to the domain Profile, so it serves both
 * DataMapper and PagingDataMapper.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.DataMapper
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.Profile

data class ProfileData(
    val uuid: String,
    val login: String,
    val name: String,
    val surname: String,
    val avatar: String,
    val isPrivate: Boolean,
    val isApply: Boolean,
    val subscribersNumber: Int = 0,
    val currentPos: Int = 0,
    val prevPos: Int = 0
) : DataMapper<Profile>, PagingDataMapper<Profile> {
    /**
     * Paging uses uuid as the item id.
     */
    override val id: String
        get() = uuid

    /**
     * Arguments are positional, so their order must match the Profile constructor's parameter
     * order.
     */
    override fun toValue(): Profile = Profile(
        uuid, login, name, surname, avatar, isApply, subscribersNumber, currentPos, prevPos
    )

}

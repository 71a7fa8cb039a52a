/*
 * Holds a blocked user's record as a paging item keyed by its uuid, and converts it field for
 * field into the domain BlockedUser.
 */
package com.torribex.live.data.models.responses.comments

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.BlockedUser

data class BlockedUserData(
    val uuid: String,
    val avatar: String,
    val login: String,
    val name: String?,
    val surname: String?,
    val comments: Boolean,
    val stories: Boolean,
) : PagingDataMapper<BlockedUser> {
    override val id: String
        get() = uuid

    /**
     * Arguments are passed by position, so this order must match BlockedUser's constructor;
     * several are Strings and would swap without a type error.
     */
    override fun toValue() = BlockedUser(
        uuid,
        avatar,
        login,
        name,
        surname,
        comments,
        stories,
    )
}

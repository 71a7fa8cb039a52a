/*
 * Wraps a server page of blocked users so that it can be read as IPagingData.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.data.models.responses.comments.BlockedUserData
import com.torribex.live.domain.models.BlockedUser

/**
 * A page of the users this account has blocked.
 */
data class BlacklistResponse(
    val blacklist: List<BlockedUserData>?
) : IPagingData<BlockedUserData, BlockedUser> {
    /**
     * When the blacklist field is missing, the page is empty rather than null.
     */
    override val items: List<BlockedUserData>
        get() = blacklist ?: emptyList()
}

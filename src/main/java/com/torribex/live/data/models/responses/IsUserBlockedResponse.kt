/*
 * Turns a blacklist into a yes-or-no blocked result.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.comments.BlockedUserData

data class IsUserBlockedResponse(private val blacklist: List<BlockedUserData>?) {
    /**
     * A null or empty list gives false.
     */
    val result: Boolean get() = !blacklist.isNullOrEmpty()
}

/*
 * Wraps a page of dialog-share users for the paging layer.
 */
package com.torribex.live.data.models.responses.direct.diaogs_shares

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.direct.DialogsShareUser

data class DialogsSharesResponse(
    val users: List<DialogsShareUserData>?
) : IPagingData<DialogsShareUserData, DialogsShareUser> {
    /**
     * A null users list from the server becomes an empty page instead of a failure.
     */
    override val items: List<DialogsShareUserData>
        get() = users.orEmpty()
}

/*
 * Response model for one dialog in a paged list, keyed by its dialogUUID.
 */
package com.torribex.live.data.models.responses.direct

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.direct.Dialog
import mappers.toDialog

data class DialogsData(
    val dialogUUID: String,
    val dialogAvatar: String,
    val dialogName: String,
    val opponentUUID: String,
    val lastMessage: MessageData?,
    val isUnread: Boolean,
    val isApply: Boolean,
) : PagingDataMapper<Dialog> {

    override val id: String
        get() = dialogUUID

    /**
     * Conversion to the domain Dialog is delegated to the toDialog mapper.
     */
    override fun toValue() = toDialog()
}

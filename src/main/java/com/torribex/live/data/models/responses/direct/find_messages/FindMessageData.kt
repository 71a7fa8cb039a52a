/*
 * Represents one message search hit that the paging layer turns into a Dialog, keyed by the
 * message UUID.
 */
package com.torribex.live.data.models.responses.direct.find_messages

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.data.models.responses.direct.DialogsData
import com.torribex.live.domain.models.direct.Dialog
import mappers.toDialog

data class FindMessageData(
    val uuid: String,
    val text: String,
    val timestamp: Long,
    val forwardTimestamp: Long,
    val messageAuthorUUID: String?,
    val forwardAuthorUUID: String?,
    val isUnread: Boolean,
    val dialog: DialogsData,
    val isApply: Boolean
) : PagingDataMapper<Dialog> {
    /**
     * The paging id is the message uuid, not any id from the nested dialog.
     */
    override val id: String
        get() = uuid

    /**
     * Conversion is delegated to the toDialog extension imported from mappers.
     */
    override fun toValue(): Dialog = toDialog()
}

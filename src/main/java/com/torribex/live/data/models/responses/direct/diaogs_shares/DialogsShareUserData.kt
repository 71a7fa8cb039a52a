/*
 * Maps one paging entry of a dialog-share user list to the DialogsShareUser domain model, keyed by
 * user UUID.
 */
package com.torribex.live.data.models.responses.direct.diaogs_shares

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.direct.DialogsShareUser

data class DialogsShareUserData(
    val dialogUUID: String?,
    val userUUID: String,
    val userAvatar: String,
    val userLogin: String,
    val isApply: Boolean
) : PagingDataMapper<DialogsShareUser> {
    /**
     * The paging id comes from userUUID; the nullable dialogUUID plays no part in it.
     */
    override val id: String
        get() = userUUID

    /**
     * Copies every field across unchanged.
     */
    override fun toValue(): DialogsShareUser =
        DialogsShareUser(
            dialogUUID = dialogUUID,
            userUUID = userUUID,
            userAvatar = userAvatar,
            userLogin = userLogin,
            isApply = isApply
        )
}

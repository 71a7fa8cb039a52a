/*
 * Holds one Gson-parsed user action and copies every field unchanged into the domain UserAction.
 */
package com.torribex.live.data.models.responses.actions

import com.google.gson.annotations.SerializedName
import com.torribex.live.domain.models.actions.UserAction

data class UserActionData (
    @SerializedName("uuid") val uuid: String,
    @SerializedName("userUUID") val userUuid: String,
    @SerializedName("userLogin") val userLogin: String,
    @SerializedName("userAvatar") val userAvatar: String?,
    @SerializedName("isApply") val isApply: Boolean,
) {
        /**
         * The avatar is passed through as-is, so an empty string is not turned into null.
         */
        fun toUserAction() = UserAction(
            uuid = uuid,
            userUuid = userUuid,
            userAvatar = userAvatar,
            userLogin = userLogin,
            isApply =  isApply
        )
}

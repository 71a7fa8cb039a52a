/*
 * Maps one like entry, whose JSON keys are set explicitly, to the domain PersonLike and supplies
 * its uuid as the paging id.
 */
package com.torribex.live.data.models.responses

import com.google.gson.annotations.SerializedName
import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.PersonLike

data class PersonLikeData(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("userUUID")
    val userUuid: String,
    @SerializedName("postUUID")
    val postUuid: String,
    @SerializedName("login")
    val login: String,
    @SerializedName("userAvatar")
    val avatar: String,
    @SerializedName("isApply")
    val isApply: Boolean,
): PagingDataMapper<PersonLike> {

    override fun toValue(): PersonLike {
       // Fields are passed positionally, so this order must stay aligned with PersonLike's
       // parameters.
       return PersonLike(uuid,userUuid,postUuid,login, avatar,isApply)
    }

    override val id: String
        get() = uuid
}

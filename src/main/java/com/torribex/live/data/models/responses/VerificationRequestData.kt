/*
 * Maps a verification request record to the domain VerificationRequest and translates its numeric
 * status code into a VerificationStatus.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.VerificationRequest
import com.torribex.live.domain.models.VerificationStatus

data class VerificationRequestData(
    val uuid: String,
    val status : Int,
    val declineReason : String
)
{
    fun toValue(): VerificationRequest = VerificationRequest(
        uuid =uuid,
        status = when(status){
            1-> VerificationStatus.SENT
            2-> VerificationStatus.ACCEPTED
            3-> VerificationStatus.DECLINED
            else -> VerificationStatus.DIDNT_SEND_YET
        },
        declineReason = declineReason
    )
}

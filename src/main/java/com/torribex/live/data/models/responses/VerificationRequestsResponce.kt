/*
 * Gives the status of the first confirmation, or DIDNT_SEND_YET when the list is null or empty.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.VerificationStatus

data class VerificationRequestsResponce(
    val confirmations: List<VerificationRequestData>?
){
    fun getLastStatus() = confirmations?.firstOrNull()?.toValue()?.status ?: VerificationStatus.DIDNT_SEND_YET
}

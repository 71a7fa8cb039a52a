/*
 * A verification request's uuid and status, with a non-null declineReason string.
 */
package com.torribex.live.domain.models

data class VerificationRequest(val uuid: String, val status: VerificationStatus, val declineReason: String)

/*
 * Wraps one Boolean named private, which is allowed because private is only a modifier keyword.
 */
package com.torribex.live.data.models.requests

data class ProfileChangePrivacyRequest(
    val private: Boolean,
)

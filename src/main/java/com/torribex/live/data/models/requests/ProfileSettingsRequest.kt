/*
 * Request body carrying a profile's sex code and an optional birth date.
 */
package com.torribex.live.data.models.requests

data class ProfileSettingsRequest(
    val sex : Int,
    val birthDate : String?
)

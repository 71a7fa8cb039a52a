/*
 * Holds account settings from a response: email, a numeric sex code and a text birth date.
 */
package com.torribex.live.data.models.responses

data class ProfileSettingsData(val email: String, val sex: Int, val birthDate: String)

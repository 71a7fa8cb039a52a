/*
 * Holds a profile's email, integer sex code and birth date string.
 */
package com.torribex.live.domain.models

data class ProfileSettings(
    val email: String,
    val sex: Int,
    val birthDate: String
) {
    companion object {
        /**
         * Each call returns a new instance with empty strings and sex 0.
         */
        fun empty() = ProfileSettings(
            email = "",
            sex = 0,
            birthDate = ""
        )
    }
}

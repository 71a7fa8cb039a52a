/*
 * Wraps one non-null login string in a data class with value-based equality.
 */
package com.torribex.live.data.models.requests

data class ProfileRequestByLogin(
    val login: String
)

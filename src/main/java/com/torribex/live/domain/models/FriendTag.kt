/*
 * Pairs a uuid with a login as a plain data value.
 */
package com.torribex.live.domain.models

data class FriendTag(
    val uuid: String,
    val login: String
)

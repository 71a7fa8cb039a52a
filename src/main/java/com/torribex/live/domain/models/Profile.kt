/*
 * Holds a profile's identity, optional name parts, avatar, subscriber count and current and
 * previous position integers.
 */
package com.torribex.live.domain.models

data class Profile(
    val uuid: String,
    val login: String,
    val name: String?,
    val surname: String?,
    val avatar: String?,
    val isApply: Boolean,
    val subscribersNumber: Int,
    val currentPos: Int,
    val prevPos: Int
)

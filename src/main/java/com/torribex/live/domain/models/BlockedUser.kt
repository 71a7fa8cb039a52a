/*
 * Blocked account's uuid, avatar, login, optional name and surname, plus two boolean flags.
 */
package com.torribex.live.domain.models

data class BlockedUser(
    val uuid: String,
    val avatar: String,
    val login: String,
    val name: String?,
    val surname: String?,
    val comments: Boolean,
    val stories: Boolean
)

/*
 * Holds one account's user id, email, token pair, optional nickname and avatar, and a timestamp.
 */
package com.torribex.live.data.database.entities.accounts

data class AccountEntity(
    val userUuid: String,
    val email: String,
    val accessToken: String,
    val refreshToken: String,
    val nickname: String?,
    val avatar: String?,
    val isApply: Boolean,
    val timestamp: Long,
)

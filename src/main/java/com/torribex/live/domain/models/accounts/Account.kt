/*
 * Holds an account's identity, access and refresh tokens, optional nickname and avatar, and
 * timestamp.
 */
package com.torribex.live.domain.models.accounts

data class Account(
    val userUuid: String,
    val email: String,
    val accessToken: String,
    val refreshToken: String,
    val nickname: String?,
    val avatar: String?,
    val isApply: Boolean,
    val timestamp: Long
)

/*
 * Compact user record: uuid, login, nullable avatar and an isApply flag.
 */
package com.torribex.live.domain.models

data class UserShortInfo(
    val uuid: String,
    val avatar: String?,
    val login: String,
    val isApply: Boolean
)

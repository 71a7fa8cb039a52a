/*
 * Immutable record of one user's identifiers, login, optional avatar and an apply flag.
 */
package com.torribex.live.domain.models.actions

data class UserAction(
    val uuid: String,
    val userUuid: String,
    val userLogin: String,
    val userAvatar: String?,
    val isApply: Boolean
)

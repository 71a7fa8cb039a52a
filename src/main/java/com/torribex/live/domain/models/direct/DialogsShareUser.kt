/*
 * Immutable user record; dialogUUID is nullable, while every user field is required.
 */
package com.torribex.live.domain.models.direct

data class DialogsShareUser(
    val dialogUUID: String?,
    val userUUID: String,
    val userAvatar: String,
    val userLogin: String,
    val isApply: Boolean
)

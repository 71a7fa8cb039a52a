/*
 * Immutable value holding an avatar, a login and three string identifiers for one like.
 */
package com.torribex.live.domain.models

data class CommentLike(
    val avatar: String,
    val login: String,
    val postUUID: String,
    val userUUID: String,
    val uuid: String,
)

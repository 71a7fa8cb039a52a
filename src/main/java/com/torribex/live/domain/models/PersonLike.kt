/*
 * Holds one like on a post: who liked it and their profile details.
 */
package com.torribex.live.domain.models

data class PersonLike(
        val uuid: String,
        val userUuid: String,
        val postUUID: String,
        val login: String,
        val avatar: String?,
        val isApply: Boolean
)

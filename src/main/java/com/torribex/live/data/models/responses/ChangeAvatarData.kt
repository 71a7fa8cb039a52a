/*
 * Response carrying a nullable list of presigned URL strings.
 */
package com.torribex.live.data.models.responses

data class ChangeAvatarData(
    val presignUrls: List<String>?
)

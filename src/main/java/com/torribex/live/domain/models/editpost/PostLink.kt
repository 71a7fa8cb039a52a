/*
 * Serializable record linking a url to a start and end index.
 */
package com.torribex.live.domain.models.editpost

import kotlinx.serialization.Serializable

@Serializable
data class PostLink(
    val url: String,
    val startIndex: Int,
    val endIndex: Int,
)

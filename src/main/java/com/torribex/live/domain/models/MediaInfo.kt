/*
 * Pairs a path with a list of profile tags, without serialization annotations.
 */
package com.torribex.live.domain.models

data class MediaInfo(
    val path: String,
    val tags: List<ProfileTag>,
)

/*
 * Holds one user's story and its media, and lastModified defaults to the clock at construction.
 */
package com.torribex.live.domain.models

data class Story(
    val uuid: String,
    val userUUID: String,
    val timestamp: Long,
    val login: String,
    val avatar: String,
    val preview: String,
    val isSeen: Boolean,
    val media: List<Media>,
    val isApply: Boolean,
    val lastModified: Long = System.currentTimeMillis()
)

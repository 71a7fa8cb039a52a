/*
 * Pairs a video path with a content scale that can change in place.
 */
package com.torribex.live.presentation.viewmodels.common

data class VideoContent(
    val path: String,
    var contentScale: ContentScale
)

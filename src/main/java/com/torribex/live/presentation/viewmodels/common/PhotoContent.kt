package com.torribex.live.presentation.viewmodels.common

import log.Offset
import log.Point
import log.Rect
import log.Transform

/**
 * Equality and hashCode include the mutable contentScale and isCover, so changing either alters
 * both.
 */
data class PhotoContent(
    val path: String,
    var contentScale: ContentScale,
    var isCover: Boolean,
    val isSelected: Boolean = false,
    val userScaleX: Float = Transform.DEFAULT.scale.scaleX,
    val userOffset: Offset = Transform.DEFAULT.offset,
    val transform: Transform? = null,
    val visibleCenter: Point? = null,
    val contentVisibleRect: Rect = Rect.Zero,
)

/*
 * Holds one photo's display state: its path, scale mode, cover flag, selection and zoom state from
 * the zoomimage library, with scale and offset defaulting to the identity transform's values.
 */
package com.torribex.live.presentation.viewmodels.common

import com.github.panpf.zoomimage.util.OffsetCompat as Offset
import com.github.panpf.zoomimage.util.IntOffsetCompat as Point
import com.github.panpf.zoomimage.util.IntRectCompat as Rect
import com.github.panpf.zoomimage.util.TransformCompat as Transform
import com.github.panpf.zoomimage.zoom.AlignmentCompat

/**
 * Only contentScale and isCover can change in place; every other field changes through copy().
 */
data class PhotoContent(
    val path: String,
    var contentScale: ContentScale,
    var isCover: Boolean,
    val isSelected: Boolean = false,
    val userScaleX: Float = Transform.Origin.scale.scaleX,
    val userOffset: Offset = Transform.Origin.offset,
    val transform: Transform? = null,
    val visibleCenter: Point? = null,
    val contentVisibleRect: Rect = Rect.Zero,
    val alignment: AlignmentCompat = AlignmentCompat.Center,
)

package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A text placed on a story page: the [width] and [height] of the input it was typed in, the
 * [text], its font resource, colours and alignment, its [size] in sp and [opacity] (0..1), the
 * transform of its view in [sourceContext] and the profiles mentioned in it.
 */
@Parcelize
data class InputContext(
    val width: Int,
    val height: Int,
    val text: String,
    val fontRes: Int,
    val color: Int,
    val mentionColor: Int?,
    val textAlignment: TextAlignment,
    val size: Float,
    val opacity: Float,
    val sourceContext: SourceContext,
    val profileTags: MutableList<ProfileContext> = mutableListOf(),
) : Parcelable

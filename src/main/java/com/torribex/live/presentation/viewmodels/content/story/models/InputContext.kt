package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A text placed on a story page: where it was typed ([x], [y]), the [text], its font resource,
 * colours and alignment, the scale and angle it started with, the transform of its view in
 * [sourceContext] and the profiles mentioned in it.
 */
@Parcelize
data class InputContext(
    val x: Int,
    val y: Int,
    val text: String,
    val fontRes: Int,
    val color: Int,
    val mentionColor: Int?,
    val textAlignment: TextAlignment,
    val staticScale: Float,
    val staticAngle: Float,
    val sourceContext: SourceContext,
    val profileTags: MutableList<ProfileContext> = mutableListOf(),
    // The text's size in sp, its opacity (0..1) and its width in pixels as typed; the defaults
    // are the text controls' reset values (size bar at 50, opacity at 100).
    val size: Float = 43f,
    val opacity: Float = 1f,
    val width: Int = 0,
) : Parcelable

package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A text placed on a story page: the [width] and [height] of the input it was typed in, the
 * [text], its font resource, colours and alignment, its [size] in sp and [opacity] (0..1), the
 * transform of its view in [sourceContext] and the profiles mentioned in it. Editing a placed text
 * changes these in place (app.content.InputContextClickListener).
 */
@Parcelize
data class InputContext(
    val width: Int,
    val height: Int,
    var text: String,
    var fontRes: Int,
    var color: Int,
    var mentionColor: Int?,
    var textAlignment: TextAlignment,
    var size: Float,
    var opacity: Float,
    val sourceContext: SourceContext,
    val profileTags: MutableList<ProfileContext> = mutableListOf(),
) : Parcelable

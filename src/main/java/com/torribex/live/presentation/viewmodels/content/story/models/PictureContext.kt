package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture placed on a story page: the file at [picturePath], the size of its view, and the
 * transform of that view in [sourceContext].
 */
@Parcelize
data class PictureContext(
    val picturePath: String,
    var width: Int = 0,
    var height: Int = 0,
    val sourceContext: SourceContext,
) : Parcelable {

    /**
     * The image the picture's view loads.
     */
    val source: String
        get() = picturePath
}

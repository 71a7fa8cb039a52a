package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcelable
import android.view.ViewGroup
import kotlinx.parcelize.Parcelize

/**
 * A picture placed on a story page: the file at [picturePath], the size of its view (by default the
 * page's, match_parent, where the picture shows whole and centred, as the video editor's does when the
 * picture's bounds can't be read from a file), and the transform of that view in [sourceContext].
 */
@Parcelize
data class PictureContext(
    val picturePath: String,
    var width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    var height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    val sourceContext: SourceContext,
) : Parcelable {

    /**
     * The image the picture's view loads.
     */
    val source: String
        get() = picturePath
}

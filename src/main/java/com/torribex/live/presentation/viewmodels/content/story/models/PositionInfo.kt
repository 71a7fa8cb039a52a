package com.torribex.live.presentation.viewmodels.content.story.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a layer of a story page sits, as fractions of the editor's size: left [x], top [y], layer
 * order [z], rotation [angle] in degrees, [width] and [height]. The server gets these values with
 * each link and tagged profile.
 */
@Parcelize
data class PositionInfo(
    var x: Float,
    var y: Float,
    var z: Float,
    var angle: Float,
    var width: Float,
    var height: Float,
) : Parcelable {

    companion object {
        /**
         * All zero: a layer that has not been placed yet.
         */
        fun empty(): PositionInfo = PositionInfo(0f, 0f, 0f, 0f, 0f, 0f)
    }
}

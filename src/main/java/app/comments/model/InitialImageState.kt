/*
 * Holds a zoom transform and a visible center point as a value type. Two instances are equal only
 * when both fields are equal. The hash combines both field hashes with the usual 31 multiplier,
 * and the text form names both fields.
 */
package app.comments.model

import zoomcore.PackedIntPoint
import zoomcore.ZoomTransform

class InitialImageState(val transform: ZoomTransform, val visibleCenter: PackedIntPoint) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialImageState) return false

        if (transform != other.transform) return false
        if (visibleCenter != other.visibleCenter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transform.hashCode()
        result = 31 * result + visibleCenter.hashCode()
        return result
    }

    override fun toString(): String {
        val centerText = visibleCenter.toString()
        return "InitialImageState(transform=$transform, visibleCenter=$centerText)"
    }
}

package log

/** The part of an image that a cover is cut from, in the image's pixels: left, top, right and bottom. */
data class CoverRequest(val x: Int, val y: Int, val right: Int, val bottom: Int) {
    fun width(): Int = right - x

    fun height(): Int = bottom - y
}

package log

/** The part of a picture that a cover is cut from (left, top, width(), height(), in the picture's pixels). */
typealias CoverInput = android.graphics.Rect

/*
 * Pairs a file path with its content type, plus a duration kept only for videos.
 */
package com.torribex.live.domain.models

data class ContentFile(val path: String, val contentType: ContentType) {
    companion object {
        val EMPTY = ContentFile(path = "", contentType = ContentType.None)
    }

    /**
     * Declared outside the primary constructor, so equals, hashCode and toString ignore duration,
     * and copy() resets it to null.
     */
    var duration: Long? = null
        private set

    constructor(path: String, contentType: ContentType, duration: Long?) : this(path, contentType) {
        // Only videos carry a duration
        if (contentType == ContentType.Video) {
             this.duration = duration
        }
    }
}

/*
 * Summarizes a post by its ids, timestamp, media previews, archive flag and text.
 */
package com.torribex.live.domain.models

data class PostPreview(
    val uuid: String,
    val userUUID: String,
    val timestamp: Long,
    val media: List<MediaPreview>,
    val isArchived: Boolean,
    val text: String
) {
    companion object {
        /**
         * One shared blank value with empty strings, a zero timestamp, no media and not archived.
         * The empty getter always returns this same instance.
         */
        private val Empty = PostPreview("", "", 0, emptyList(), false, "")
        val empty: PostPreview
            get() = Empty
    }
}

/*
 * Holds an existing post's new text, tags, text settings as a string, and each media item's human
 * tags.
 */
package com.torribex.live.data.models.requests.posts

data class EditPostRequest(
    val postUUID: String,
    val text: String,
    val tags: List<String>,
    val textSettings: String,
    val media: List<EditPostMedia>
) {

    /**
     * A tag's identifier with its x and y position as floats.
     */
    data class EditPostHumanTags(
        val uuid: String,
        val x: Float,
        val y: Float,
    )

    data class EditPostMedia(
        val uuid: String,
        val humanTags: List<EditPostHumanTags>
    )
}

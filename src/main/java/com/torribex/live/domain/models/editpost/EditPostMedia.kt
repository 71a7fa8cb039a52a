/*
 * Pairs a uuid with a list of EditPostHumanTags entries.
 */
package com.torribex.live.domain.models.editpost

data class EditPostMedia(
    val uuid: String,
    val humanTags: List<EditPostHumanTags>,
)

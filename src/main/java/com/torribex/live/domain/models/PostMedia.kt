/*
 * Bundles a media item's name, human tags, type and crop bounds, which default to null.
 */
package com.torribex.live.domain.models

data class PostMedia(
    val name: String,
    val humanTags: List<HumanTag>,
    val mediaType: MediaType,
    val cropBounds: CropBounds? = null
)

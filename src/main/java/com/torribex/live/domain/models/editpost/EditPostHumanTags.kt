/*
 * Holds a uuid with an x and y position as floats.
 */
package com.torribex.live.domain.models.editpost

data class EditPostHumanTags(
    val uuid: String,
    val x: Float,
    val y: Float,
)

/*
 * Immutable record of a user tag with position, angle and size, serializable by
 * kotlinx.serialization and java.io.
 */
package com.torribex.live.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class HumanTag(
    val uuid: String,
    val login: String,
    val avatar: String,
    val x: Float,
    val y: Float,
    val z: Float,
    val angle: Float,
    val w: Float,
    val h: Float,
) : java.io.Serializable

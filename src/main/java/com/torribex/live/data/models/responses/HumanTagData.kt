/*
 * Serializable record of a tagged person's position, angle and size; settings defaults to null
 * when absent.
 */
package com.torribex.live.data.models.responses

import kotlinx.serialization.Serializable

@Serializable
data class HumanTagData(
    val uuid: String,
    val login: String,
    val avatar: String,
    val x: Float,
    val y: Float,
    val z: Float,
    val angle: Float,
    val w: Float,
    val h: Float,
    val settings: String? = null,
)

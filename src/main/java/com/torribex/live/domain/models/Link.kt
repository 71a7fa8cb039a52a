/*
 * Placed link record with position, angle, size and optional settings, serializable both ways.
 */
package com.torribex.live.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val uuid: String,
    val url: String,
    val x: Float,
    val y: Float,
    val z: Float,
    val angle: Float,
    val w: Float,
    val h: Float,
    val settings: LinkSettings?
) : java.io.Serializable {
    fun getFullLink(): String =
        if (!url.startsWith("http") && !url.startsWith("https")) {
            "http://${url}"
        } else {
            url
        }
}

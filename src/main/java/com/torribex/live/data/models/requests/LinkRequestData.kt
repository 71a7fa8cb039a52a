/*
 * Carries a url, six Floats (x, y, z, angle, w, h) and a settings string.
 */
package com.torribex.live.data.models.requests

data class LinkRequestData(val url: String, val x: Float, val y: Float, val z: Float, val angle: Float, val w: Float, val h: Float, val settings: String)

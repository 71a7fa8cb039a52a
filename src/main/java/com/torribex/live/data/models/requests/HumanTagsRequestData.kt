/*
 * Carries a uuid plus x, y, z, angle, w and h Float values.
 */
package com.torribex.live.data.models.requests

data class HumanTagsRequestData(val uuid: String, val x: Float, val y: Float, val z: Float, val angle: Float, val w: Float, val h: Float)

/*
 * Pairs a uuid with x and y Float values, none of them checked.
 */
package com.torribex.live.data.models.requests

data class HumanPostTagsRequestData(val uuid: String, val x: Float, val y: Float)

/*
 * Holds a single link string from a response.
 */
package com.torribex.live.data.models.responses

data class Link(
    val link: String,
)

/*
 * Pairs a tag string with its count, stored as a Long.
 */
package com.torribex.live.domain.models

data class Tag(
    val tag: String,
    val count: Long,
)

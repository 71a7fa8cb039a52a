/*
 * Wraps a nullable list of complaint reason strings.
 */
package com.torribex.live.data.models.responses

data class ComplaintUserReasonsResponse(
    val reasons: List<String>?,
)

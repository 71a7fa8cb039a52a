/*
 * Holds only a non-null requestedUUID string; equals, hashCode and copy all use it.
 */
package com.torribex.live.data.models.requests

data class UserStoriesRequest(
    val requestedUUID: String
)

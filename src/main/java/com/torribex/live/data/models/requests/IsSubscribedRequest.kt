/*
 * Holds a list of UUID strings, and a single string becomes a one-item list.
 */
package com.torribex.live.data.models.requests

data class IsSubscribedRequest(val requestedUUID: List<String>) {
    constructor(requestedUUID: String) : this (listOf(requestedUUID))
}

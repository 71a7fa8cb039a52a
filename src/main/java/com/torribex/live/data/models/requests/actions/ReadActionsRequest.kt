/*
 * Wraps a list of action identifier strings in one immutable value.
 */
package com.torribex.live.data.models.requests.actions

data class ReadActionsRequest(
    val actions: List<String>
)

/*
 * Holds optional dialog identifiers, exclusions, a delete-all flag and an integer type.
 */
package com.torribex.live.data.models.requests.direct

data class RemoveDialogRequest(
    val dialogUUID: List<String>?,
    val exclude: List<String>?,
    val deleteAll: Boolean?,
    val type: Int?
)

/*
 * Holds optional per-dialog flags, an exclusion list, and accept-all and block-all switches.
 */
package com.torribex.live.data.models.requests.direct

data class AcceptDialogRequest(
    val dialogs: Map<String, Boolean>?,
    val acceptAll: Boolean?,
    val exclude: List<String>?,
    val blockAll: Boolean?
)

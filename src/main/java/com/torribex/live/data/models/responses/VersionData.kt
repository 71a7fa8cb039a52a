/*
 * Holds a single version string read from a response.
 */
package com.torribex.live.data.models.responses

data class VersionData(
    val version: String
)

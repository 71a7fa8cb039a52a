/*
 * Holds non-null name, surname and description strings plus a list of link strings.
 */
package com.torribex.live.data.models.requests

data class ProfileChangeRequest(
        val name: String,
        val surname: String,
        val description: String,
        val links: List<String>,
)

/*
 * Serializable record linking a login to a start and end index.
 */
package com.torribex.live.domain.models.editpost

import kotlinx.serialization.Serializable

@Serializable
data class HumanDescriptionTag(
    val login: String,
    val startIndex: Int,
    val endIndex: Int,
)

/*
 * Wraps one text value, serializable through both Java streams and kotlinx.serialization.
 */
package com.torribex.live.domain.models

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class LinkSettings(
    val text: String,
) : Serializable

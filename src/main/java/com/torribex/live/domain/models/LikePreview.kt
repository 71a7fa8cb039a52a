/*
 * Pairs a uuid with a login; Java-serializable only, with no kotlinx.serialization annotation.
 */
package com.torribex.live.domain.models

import java.io.Serializable

data class LikePreview(
    val uuid: String,
    val login: String
) : Serializable

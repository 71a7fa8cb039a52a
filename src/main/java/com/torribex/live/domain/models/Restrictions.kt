/*
 * Holds two boolean flags, one for comments and one for stories.
 */
package com.torribex.live.domain.models

data class Restrictions(
    val comments: Boolean,
    val stories: Boolean
)

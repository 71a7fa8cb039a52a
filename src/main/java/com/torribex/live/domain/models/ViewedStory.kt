/*
 * Pairs a story UUID with a media UUID as one value.
 */
package com.torribex.live.domain.models

data class ViewedStory(
    val storyUUID: String,
    val mediaUUID: String
)

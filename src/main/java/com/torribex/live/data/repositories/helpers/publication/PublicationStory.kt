/*
 * Groups a story's uuid, optional author login and avatar, preview, and nullable media list.
 */
package com.torribex.live.data.repositories.helpers.publication

data class PublicationStory(
    val uuid: String,
    val login: String?,
    val avatar: String?,
    val preview: String,
    val media: List<PublicationMessageMedia>?,
)

/*
 * Carries one media item: its uuid, numeric type, path, optional preview and name.
 */
package com.torribex.live.data.repositories.helpers.publication

data class PublicationMessageMedia(
    val uuid: String,
    val mediaType: Int,
    val urlPath: String,
    val preview: String?,
    val name: String,
)

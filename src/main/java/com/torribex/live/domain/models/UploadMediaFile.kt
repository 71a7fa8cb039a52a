/*
 * Pairs a media file path with its media type.
 */
package com.torribex.live.domain.models

data class UploadMediaFile(val path: String, val mediaType: MediaType)

/*
 * Pairs one uploaded file's name with its uuid, as listed in UploadedMediaData.
 */
package com.torribex.live.domain.models

data class UploadedMediaInfo(val filename: String, val uuid: String)

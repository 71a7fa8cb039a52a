/*
 * Pairs an item's uuid with the filename and uuid entries of its uploads.
 */
package com.torribex.live.domain.models

data class UploadedMediaData(val itemUuid: String, val uploadIds: List<UploadedMediaInfo>)

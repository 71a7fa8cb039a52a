/*
 * Converts a preview response into the domain PostPreview, copying every field except media
 * unchanged.
 */
@file:JvmName("PostPreviewDataKt")

package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.PostPreview

fun PostPreviewData.toPostPreview(): PostPreview {
    // A null media list becomes an empty list, and each media item converts through its own
    // toValue.
    return PostPreview(
        uuid = uuid,
        userUUID = userUUID,
        timestamp = timestamp,
        media = media?.map { it.toValue() } ?: emptyList(),
        isArchived = isArchived,
        text = text,
    )
}

/*
 * Models recommendation entries as a sealed hierarchy of post, flips and story items, each taking
 * the same constructor fields and adding nothing of its own. Because the hierarchy is sealed, a
 * when over the three subclasses can be exhaustive. Equality and hashing are defined once in the
 * base class. Both compare field values, and equals also requires the concrete class to match.
 */
package com.torribex.live.domain.models

sealed class RecommendationItem(
    val id: String,
    val uuid: String,
    val mediaUuid: String,
    val multipleMedia: Boolean,
    val mediaType: MediaType,
    val urlPath: String?,
    val preview: String?,
) {
    class PostItem(
        id: String,
        uuid: String,
        mediaUuid: String,
        multipleMedia: Boolean,
        mediaType: MediaType,
        urlPath: String?,
        preview: String?,
    ) : RecommendationItem(id, uuid, mediaUuid, multipleMedia, mediaType, urlPath, preview)

    class FlipsItem(
        id: String,
        uuid: String,
        mediaUuid: String,
        multipleMedia: Boolean,
        mediaType: MediaType,
        urlPath: String?,
        preview: String?,
    ) : RecommendationItem(id, uuid, mediaUuid, multipleMedia, mediaType, urlPath, preview)

    class StoryItem(
        id: String,
        uuid: String,
        mediaUuid: String,
        multipleMedia: Boolean,
        mediaType: MediaType,
        urlPath: String?,
        preview: String?,
    ) : RecommendationItem(id, uuid, mediaUuid, multipleMedia, mediaType, urlPath, preview)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        /**
         * Comparing javaClass keeps a PostItem and a FlipsItem with identical fields unequal.
         */
        if (javaClass != other?.javaClass) return false

        other as RecommendationItem

        /**
         * mediaUuid is not compared, so two items that differ only in mediaUuid are equal.
         */
        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (multipleMedia != other.multipleMedia) return false
        if (mediaType != other.mediaType) return false
        if (urlPath != other.urlPath) return false
        if (preview != other.preview) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, in the same order, with 31 as the multiplier
     * and 0 for a null urlPath or preview, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + multipleMedia.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + (urlPath?.hashCode() ?: 0)
        result = 31 * result + (preview?.hashCode() ?: 0)
        return result
    }
}

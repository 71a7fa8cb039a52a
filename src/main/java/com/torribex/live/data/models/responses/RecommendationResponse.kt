/*
 * Models a recommendation page of tiles whose media comes from post or stories content.
 */
package com.torribex.live.data.models.responses

import app.mappers.toMedia
import com.torribex.live.domain.models.Media

data class RecommendationResponse(
    val tilePage: TilePage
) {

    data class TilePage(
        val tiles: List<Tile>
    )

    data class Tile(
        val type: String,
        val uuid: String,
        val postContent: PostContent?,
        val storiesContent: PostContent?
    ) {

        /**
         * Post media takes priority over stories media, even when that list is empty; it throws
         * only when both are null.
         */
        fun getMediaList(): List<MediaData> =
            postContent?.media
                ?: storiesContent?.media
                ?: throw IllegalStateException("no media $uuid $type")

        /**
         * first() throws NoSuchElementException when the chosen list is empty.
         */
        val media: Media get() = getMediaList().first().toMedia(uuid)
    }

    data class PostContent(
        val media: List<MediaData>
    )
}

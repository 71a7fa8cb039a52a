/*
 * Defines a Room table with one row per unique string id. Each row holds a uuid, a media uuid, a
 * type string, an integer media type, an optional url path and preview, and a multiple-media flag.
 */
package com.torribex.live.data.database.entities.recommendations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RecommendationEntity.TABLE_NAME)
data class RecommendationEntity (
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "media_uuid") val mediaUuid: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "media_type") val mediaType: Int,
    @ColumnInfo(name = "url_path") val urlPath: String?,
    @ColumnInfo(name = "preview") val preview: String?,
    @ColumnInfo(name = "multiple_media") val multipleMedia: Boolean
) {
    companion object {
        const val TABLE_NAME = "recommendations"
    }
}

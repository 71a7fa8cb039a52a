/*
 * Defines a Room table that stores an index and a stream string for each unique uuid.
 */
package com.torribex.live.data.database.entities.recommendations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The index column name is written with backticks because index is an SQL keyword.
 */
@Entity(tableName = RemoteKeyRecommendationStory.TABLE_NAME)
data class RemoteKeyRecommendationStory (
    @PrimaryKey val uuid: String,
    @ColumnInfo(name = "`index`") val index: Int,
    @ColumnInfo(name = "stream") val stream: String
) {
    companion object {
        const val TABLE_NAME = "remote_keys_recommendations_stories"
    }
}

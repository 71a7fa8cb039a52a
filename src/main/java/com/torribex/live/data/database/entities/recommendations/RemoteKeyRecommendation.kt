/*
 * Defines a Room table that stores an index and a page number for each unique string id.
 */
package com.torribex.live.data.database.entities.recommendations

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RemoteKeyRecommendation.TABLE_NAME)
data class RemoteKeyRecommendation (
    @PrimaryKey val id: String,
    @ColumnInfo(name = "`index`") val index: Int,
    @ColumnInfo(name = "page") val page: Int
) {
    companion object {
        const val TABLE_NAME = "remote_keys_recommendations"
    }
}

package com.torribex.live.data.database.entities.events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = EventEntity.TABLE_NAME,
)
/**
 * Room treats the default id of 0 as unset and assigns a fresh row id on insert.
 */
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val type: String,
    val storyUUID: String?,
    val mediaUUID: String?,
    val postUUID: String?,
    val timestamp: Long,
) {
    companion object {
        const val TABLE_NAME = "events"
    }
}

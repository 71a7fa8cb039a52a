/*
 * Wraps a flip, read from columns prefixed flip_, with a localUuid that replaces the flip's uuid
 * as its paging id.
 */
package com.torribex.live.data.database.entities.flips

import androidx.room.Embedded
import com.torribex.live.data.models.responses.IPagingId

data class FlipsEntityWithLocalUuid(
    val localUuid: String,

    @Embedded(prefix = "flip_")
    val flipsEntity: FlipsEntity,
) : IPagingId {
    override val id: String
        get() = localUuid
}

package com.torribex.live.data.models.responses

/**
 * An item of a paged list, known by its id.
 */
interface IPagingId {
    val id: String
}

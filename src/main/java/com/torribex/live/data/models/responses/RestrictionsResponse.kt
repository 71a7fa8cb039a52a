package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.Restrictions

data class RestrictionsResponse(
    private val greylist: List<RestrictionsData>?
) {
    /**
     * Only the first greylist entry counts; a null list means no restrictions, and an empty list
     * throws.
     */
    val restrictions get() =
        greylist?.run { get(0).toRestrictions() }
            ?: Restrictions(false, false)

    data class RestrictionsData(
        val comments: Boolean,
        val stories: Boolean
    ) {
        fun toRestrictions() =
            Restrictions(comments, stories)
    }
}

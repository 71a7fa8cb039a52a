package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.Restrictions

data class RestrictionsResponse(
    private val greylist: List<RestrictionsData>?
) {
    /**
     * Only the first greylist entry counts; a null or empty list means no restrictions.
     */
    val restrictions get() =
        greylist?.firstOrNull()?.toRestrictions()
            ?: Restrictions(false, false)

    data class RestrictionsData(
        val comments: Boolean,
        val stories: Boolean
    ) {
        fun toRestrictions() =
            Restrictions(comments, stories)
    }
}

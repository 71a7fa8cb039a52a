/*
 * Maps backend type strings to the two publication kinds, post and flips.
 */
package com.torribex.live.domain.models

enum class PublicationType(val stringConstant: String) {

    POST(stringConstant = "post"),
    FLIPS(stringConstant = "flips");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Post" or "flip" throws
         * IllegalArgumentException rather than falling back to a default.
         */
        fun fromBackentType(type: String): PublicationType {
            return when (type) {
                // An empty backend type is treated as a post
                "" -> POST
                POST.stringConstant -> POST
                FLIPS.stringConstant -> FLIPS
                else -> throw IllegalArgumentException(
                    "$type is wrong type. Available only  [${POST.stringConstant}] or [${FLIPS.stringConstant}] types"
                )
            }
        }
    }
}

package com.torribex.live.domain.models

data class DeletionTimeout(
    val daysDeleting30: Int,
    val daysDeleting40: Int,
) {
    companion object {
        /**
         * Returns an instance with both day counts set to zero.
         */
        fun emptyValue() = DeletionTimeout(0, 0)
    }
}

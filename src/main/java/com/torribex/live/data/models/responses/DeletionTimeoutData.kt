/*
 * Two nullable day counts, converted to domain form by toValue.
 */
package com.torribex.live.data.models.responses

data class DeletionTimeoutData(
    val daysDeleting30: Int?,
    val daysDeleting40: Int?
)

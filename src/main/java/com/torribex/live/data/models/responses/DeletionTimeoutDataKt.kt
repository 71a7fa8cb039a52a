/*
 * Maps DeletionTimeoutData to DeletionTimeout and replaces each missing day count with 0.
 */
@file:JvmName("DeletionTimeoutDataKt")

package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.DeletionTimeout

fun DeletionTimeoutData.toValue() = DeletionTimeout(
    daysDeleting30 = daysDeleting30 ?: 0,
    daysDeleting40 = daysDeleting40 ?: 0
)

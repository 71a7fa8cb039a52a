/*
 * Availability state, where fromBoolean yields only AVAILABLE or NOT_AVAILABLE and never LOADING.
 */
package com.torribex.live.domain.models.direct

enum class AvailableStatus {
    AVAILABLE,
    NOT_AVAILABLE,
    LOADING;

    companion object {
        fun fromBoolean(available: Boolean) =
            if (available) AVAILABLE else NOT_AVAILABLE
    }
}

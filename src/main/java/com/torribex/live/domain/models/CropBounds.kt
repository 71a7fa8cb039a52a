package com.torribex.live.domain.models

data class CropBounds(
    val startMs: Long,
    val endMs: Long
) {
    /**
     * True when either bound is negative; for example, startMs -1 with endMs 5000 counts as empty.
     */
    fun isEmtpy(): Boolean = startMs < 0 || endMs < 0
}

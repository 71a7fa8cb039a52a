package com.torribex.live.domain.models

/**
 * Always holds a value, even when error is set; error defaults to null.
 */
data class DataWrapper<T>(
    val data: T,
    val error: Throwable? = null
)

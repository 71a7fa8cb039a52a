package com.torribex.live.data.models.responses.base

/**
 * A server model that maps to its domain value.
 */
interface DataMapper<T> {
    fun toValue(): T
}

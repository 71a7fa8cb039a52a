package com.torribex.live.data.models.responses.base

/**
 * The data of a page answer: its items.
 */
interface IPagingData<TMapper : PagingDataMapper<TValue>, TValue> {
    val items: List<TMapper>
}

/*
 * Envelope whose optional data is an IPagingData of mapper items convertible to TValue.
 */
package com.torribex.live.data.models.responses.base

data class PagingDataResponse<TData: IPagingData<TMapper, TValue>, TMapper: PagingDataMapper<TValue>, TValue: Any> (
    val status: Int,
    val data: TData?,
    val error: String
)

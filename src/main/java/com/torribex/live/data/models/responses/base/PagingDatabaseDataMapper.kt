package com.torribex.live.data.models.responses.base

/**
 * A row of a locally cached page that maps to its domain value.
 */
interface PagingDatabaseDataMapper<T> : DataMapper<T>

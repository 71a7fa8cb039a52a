package com.torribex.live.data.models.responses.base

import com.torribex.live.data.models.responses.IPagingId

/**
 * An item of a server page: its id is the cursor of the next page.
 */
interface PagingDataMapper<T> : IPagingId, DataMapper<T>

/*
 * Adapts one suspend loader function to a Paging PagingSource, choosing offset, cursor or database
 * paging by the integer kind fixed at construction. load dispatches to one of three page loaders.
 * Each passes the current key to the loader, casts the result to the expected shape, maps items
 * through toValue and returns a Page. Known failure types become LoadResult.Error, and the network
 * loaders rewrap a server 403 as ServerApiRequestDenied. The refresh key ignores the paging state,
 * so every refresh restarts from the first page.
 */
package app.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.exceptions.AuthorizedException
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.exceptions.ServerApiRequestDenied
import com.torribex.live.data.models.responses.base.PagingDataResponse
import com.torribex.live.data.models.responses.base.PagingDatabaseDataMapper
import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.data.models.responses.base.PagingDataMapper
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException

// Вид пейджинга: 0 — по Offset, 1 — по Cursor, иначе — из базы данных
abstract class PagingLoader<TData : IPagingData<TMapper, TValue>, TMapper : PagingDataMapper<TValue>, TValue : Any>(
    private val loader: suspend (Any?) -> Any,
    private val kind: Int,
) : PagingSource<Any, TValue>() {
    /**
     * Lets Paging handle a far scroll jump by invalidating and refreshing, which here reloads from
     * the fixed refresh key.
     */
    override val jumpingSupported: Boolean = true

    // Ключ обновления: null для Cursor паджинга, иначе 0
    override fun getRefreshKey(state: PagingState<Any, TValue>): Any? =
        when (kind) {
            0 -> 0
            1 -> null
            else -> 0
        }

    // Функция для определения вызова метода лоадинга на основании вида пейджинга
    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, TValue> =
        when (kind) {
            0 -> {
                loadOffsetPage(params)
            }

            1 -> {
                loadCursorPage(params)
            }

            else -> {
                loadDatabasePage(params)
            }
        }

    // Лоадинг по Offset паджингу
    suspend fun loadOffsetPage(params: LoadParams<Any>): LoadResult<Any, TValue> =
        try {
            // The initial load has no key, so it starts at offset 0.
            val key = params.key as Int? ?: 0
            val response = loader(key) as PagingDataResponse<TData, TMapper, TValue>
            val success = response.data!!
            // The next offset advances by the number of items received: key 40 with 20 items gives
            // 60, and an empty page gives null, which ends appending.
            val nextKey = success.items.size.takeIf { it != 0 }?.let { key + it }
            val items = success.items.map { it.toValue() }
            // Network pages only grow forward, so prevKey is always null.
            LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
        } catch (e: ServerApiException) {
            if (e.statusCode == HttpURLConnection.HTTP_FORBIDDEN)
                // Keeps the status code and message text but changes the type, so callers can tell
                // a denied request from other server errors.
                LoadResult.Error(ServerApiRequestDenied(e.statusCode, e.message.toString()))
            else LoadResult.Error(e)
        } catch (e: AuthorizedException) {
            LoadResult.Error(e)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }

    // Лоадинг по Cursor паджингу
    suspend fun loadCursorPage(params: LoadParams<Any>): LoadResult<Any, TValue> =
        try {
            // A null cursor requests the first page.
            val key = params.key as String?
            val response = loader(key) as PagingDataResponse<TData, TMapper, TValue>
            val success = response.data!!
            val items = success.items.map { it.toValue() }
            // The last item's id becomes the cursor for the next request, and an empty page yields
            // null, which stops appending.
            val nextKey = success.items.lastOrNull()?.id
            LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
        } catch (e: ServerApiException) {
            if (e.statusCode == HttpURLConnection.HTTP_FORBIDDEN)
                LoadResult.Error(ServerApiRequestDenied(e.statusCode, e.message.toString()))
            else LoadResult.Error(e)
        } catch (e: AuthorizedException) {
            LoadResult.Error(e)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }

    // Лоадинг из базы данных
    private suspend fun loadDatabasePage(params: LoadParams<Any>): LoadResult<Any, TValue> =
        try {
            // Here the key is the row offset, so the initial load of any size is followed by the
            // rows right after it.
            val offset = params.key as Int? ?: 0
            val items = loader(offset) as List<PagingDatabaseDataMapper<TValue>>
            val itemsMapped = items.map { it.toValue() }

            // Only an empty list ends paging, and offset 0 has no previous page.
            val nextKey = if (items.isEmpty()) null else offset + items.size
            // Steps back by the requested load size but not below zero: offset 60 with loadSize 20
            // gives 40, and offset 10 gives 0.
            val prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize)
            LoadResult.Page(itemsMapped, prevKey, nextKey)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
}

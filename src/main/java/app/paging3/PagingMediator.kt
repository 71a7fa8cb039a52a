/*
 * Offset-based Paging mediator: load passes every call to loadPages, which picks a start offset
 * from the load type, fetches one page-size range through fetchRange, and stores it through
 * fetchPage inside one database transaction, with fetchTotalCount first on refresh. Start offsets
 * come from keys looked up with fetchPageById, for the item nearest the anchor on refresh or the
 * last loaded item on append. Prepend never loads.
 */
package app.paging3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import androidx.paging.RemoteMediator.MediatorResult.Error as MediatorResultError
import androidx.paging.RemoteMediator.MediatorResult.Success as MediatorResultSuccess
import androidx.paging.RemoteMediator as PagingCacheUtils
import androidx.paging.PagingSource.LoadResult.Page.Companion.COUNT_UNDEFINED
import androidx.paging.PagingState
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.models.responses.IPagingId
import java.io.IOException
import retrofit2.HttpException
import androidx.room.withTransaction
import paging.OffsetRemoteKey as PagingRemoteKey

@OptIn(ExperimentalPagingApi::class)
abstract class PagingMediator<T : Any>(val database: AppDatabase) :
    PagingCacheUtils<Int, T>() {

    /**
     * The returned key's nextKeyOffset decides where refresh and append start.
     */
    abstract suspend fun fetchPageById(id: IPagingId): PagingRemoteKey?
    abstract suspend fun fetchPage(offset: Int, nextOffset: Int?, items: List<T>)
    abstract suspend fun fetchTotalCount()
    abstract suspend fun fetchRange(offset: Int, limit: Int): List<T?>

   override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {
      return loadPages(loadType, state)
   }

    // Finds the loaded item closest to the anchor position and looks up its key.
    open suspend fun findAnchorKey(state: PagingState<Int, T>): PagingRemoteKey? {
        val anchorPosition = state.anchorPosition ?: return null

        val pages = state.pages
        if (pages.all { it.data.isEmpty() }) return null

        // The anchor counts placeholders, so subtracting them gives an index into loaded items:
        // anchor 25 with 10 placeholders gives 15.
        var (page, index) = state.placeholdersBefore().let {
            anchorPosition - it
        } to 0

        // Subtracts page sizes until the index fits a page: with sizes 10 and 10, index 15 becomes
        // page 1, item 5. The walk stops at the last page even if the index is still past its end.
        while (index < pages.lastIndex && page > pages[index].data.lastIndex) {
            page -= pages[index].data.size
            index++
        }

        val firstLoaded = pages.first { it.data.isNotEmpty() }
        val lastLoaded = pages.last { it.data.isNotEmpty() }

        // A negative index means the anchor lies before loaded data, so the first loaded item is
        // used. An index past the last page uses the last loaded item.
        val items = when {
            page < 0 -> firstLoaded.data.first()
            index == pages.lastIndex && page > pages.last().data.lastIndex -> lastLoaded.data.last()
            else -> pages[index].data[page]
        }

        return fetchPageById(items as IPagingId? ?: return null)
    }

    private suspend fun loadPages(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {

        val lastPage = state.pages.lastOrNull { data -> data.data.isNotEmpty() }
        var offset = 0

        when (loadType) {
            LoadType.REFRESH -> {
                val nextKey = findAnchorKey(state)
                // Refresh restarts one page before the anchor key's next offset: nextKeyOffset 60
                // and pageSize 20 give offset 40. With no key it starts at 0.
                offset = nextKey?.nextKeyOffset?.minus(state.config.pageSize) ?: 0
            }

            LoadType.PREPEND -> return MediatorResultSuccess(endOfPaginationReached = true)

            LoadType.APPEND -> {
                val nextKey =
                    lastPage?.data?.lastOrNull()?.let { item -> fetchPageById(item as IPagingId) }
                // A missing next offset ends paging only when a key was found. With no key, append
                // succeeds without ending.
                offset = nextKey?.nextKeyOffset ?: return MediatorResultSuccess(
                    endOfPaginationReached = nextKey != null
                )
            }
        }
        return try {
            val size = state.config.pageSize
            val data = fetchRange(offset, size) as List<T>

            // An empty range marks the end of the data.
            val endOfPaginationReached = data.isEmpty()

            database.run {
                withTransaction {
                    if (loadType == LoadType.REFRESH) {
                        fetchTotalCount()
                    }

                    // The next offset is the offset plus the rows received, so 40 plus 20 gives
                    // 60. It is null at the end, which later appends read as the end.
                    val nextOffset = if (endOfPaginationReached) null else data.size + offset
                    fetchPage(offset, nextOffset, data)
                }
            }
            MediatorResultSuccess(endOfPaginationReached = endOfPaginationReached)
        } catch (exception: IOException) {
            MediatorResultError(exception)
        } catch (exception: HttpException) {
            MediatorResultError(exception)
        }
    }

    // The placeholder count before the first loaded page, as Paging counts it for this state.
    private fun PagingState<Int, T>.placeholdersBefore(): Int =
        pages.firstOrNull()?.itemsBefore?.takeIf { config.enablePlaceholders && it != COUNT_UNDEFINED } ?: 0
}

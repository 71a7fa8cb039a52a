package app.paging2

import android.database.Cursor
import app.database.SqlQueryPool
import app.di2.RoomSqlQuery
import app.flow.AppendKey
import app.flow.CommentsPage
import app.flow.LoadParams
import app.flow.LoadResultInvalid
import app.flow.PrependKey
import app.flow.RefreshKey
import com.torribex.live.data.database.AppDatabase_Impl

/**
 * Limit/Offset pagination over raw SQLite cursors.
 *
 * The source query is wrapped in a LIMIT/OFFSET sub-select sized from the
 * load params. nextOffset/prevOffset are only set when there is more data
 * to load in that direction.
 */
object LimitOffsetPager {

    @JvmField
    val pagingHelper = LoadResultInvalid()

    @JvmStatic
    fun <T> loadPage(
        params: LoadParams,
        sourceQuery: RoomSqlQuery,
        db: AppDatabase_Impl,
        totalCount: Int,
        mapper: (Cursor) -> List<T>
    ): CommentsPage<T> {
        // A missing key starts from row 0. The key must be an Int, or the cast fails.
        val anchor = (params.key() as Int?) ?: 0
        val requested = params.pageSize

        var limit = requested
        // Prepend loads the page that ends at the anchor: anchor 50 with page size 20 gives OFFSET
        // 30 LIMIT 20. Append starts at the anchor.
        val offset = when (params) {
            is PrependKey -> {
                if (anchor < requested) {
                    // Fewer rows than a full page lie before the anchor:
                    // load only those, starting at the first row.
                    limit = anchor
                    0
                } else anchor - requested
            }
            is AppendKey -> anchor
            is RefreshKey -> {
                // Example: 100 rows, page size 20, anchor 150 gives offset 80, the last 20 rows.
                if (anchor >= totalCount) {
                    // Requested index is past the known end: anchor to the
                    // tail so we get the latest available rows.
                    maxOf(0, totalCount - requested)
                } else anchor
            }
        }

        val pagingQuery = buildString {
            append("SELECT * FROM ( ")
            append(sourceQuery.sql())
            append(" ) LIMIT ")
            append(limit)
            append(" OFFSET ")
            append(offset)
        }

        val pooled = SqlQueryPool.acquire(
            sourceQuery.argCount,
            pagingQuery
        ).apply { bindArgs(sourceQuery) }

        val cursor = db.query(pooled, null)
        val data: List<T>
        // The cursor is closed and the pooled query released even when mapper throws.
        try {
            data = mapper(cursor)
        } finally {
            cursor.close()
            pooled.release()
        }

        val tail = offset + data.size
        // A short page, or reaching totalCount, ends forward loading. With offset 80, 20 rows and
        // 100 in total, tail is 100, so there is no next key.
        val nextOffset = if (data.isEmpty() || data.size < limit || tail >= totalCount) null else tail
        val prevOffset = if (offset <= 0 || data.isEmpty()) null else offset

        return CommentsPage(
            data = data,
            prevOffset = prevOffset,
            nextOffset = nextOffset,
            itemsBefore = offset,
            itemsAfter = maxOf(0, totalCount - tail)
        )
    }
}

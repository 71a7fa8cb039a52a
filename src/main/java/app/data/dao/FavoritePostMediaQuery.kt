package app.data.dao

import android.support.v4.media.session.g_2
import app.concurrency.ViewUtils
import app.di2.RoomSqlQuery
import app.graphics.ContextDrawables
import app.sql.SqlText
import arraymap.ArrayMap
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity
import java.util.ArrayList

/**
 * Loads the media rows of favorite posts into the lists keyed by post uuid; the database is in
 * target. Moved out of the R8-merged SessionRepository (the favorites DAO role).
 */
class FavoritePostMediaQuery {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    constructor(database: AppDatabase_Impl) {
        this.target = database
    }

    fun loadFavoritePostMedia(map: ArrayMap<String, ArrayList<FavoritePostMediaEntity?>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Each key becomes one bound SQL parameter. Above 999, SQLite's default limit on host
        // parameters in older versions, the work is handed off instead of being queried here.
        if (map.size > 999) {
            // Large key sets are loaded in chunks
            c_2.L(map, true, RelationFetchCallback(0, this))
            return
        }
        val builder = SqlText.builder(
            "SELECT `uuid`," +
                    "`userUUID`," +
                    "`mediaType`," +
                    "`urlPath`," +
                    "`preview`," +
                    "`timestamp`," +
                    "`isSeen`," +
                    "`originalFilepath`," +
                    "`humanTags`," +
                    "`links`," +
                    "`postUuid`," +
                    "`width`," +
                    "`height`," +
                    "`size`," +
                    "`totalDuration` " +
                    "FROM `favorite_posts_media` " +
                    "WHERE `postUuid` IN ("
        )
        val size = keySet.size
        d_2.a(size, builder)
        val sql = builder.append(")").toString()
        val queryPool = RoomSqlQuery.queryPool
        val statement = ViewUtils.obtainRequest(size, sql)
        // Statement parameters are 1-based and follow keySet iteration order, one per placeholder.
        var index = 1
        val iterator = keySet.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key == null) {
                statement.bindNull(index)
            } else {
                statement.bindString(index, key)
            }
            index++
        }
        // Indices 0 to 14 follow the SELECT column order. Only postUuid is looked up by name.
        val c = ContextDrawables.query(target as AppDatabase_Impl, statement, false)
        try {
            val cursorIndex_PostUuid = g_2.q(c, "postUuid")
            val columnIndex_0 = 0
            val columnIndex_1 = 1
            val columnIndex_2 = 2
            val columnIndex_3 = 3
            val columnIndex_4 = 4
            val columnIndex_5 = 5
            val columnIndex_6 = 6
            val columnIndex_7 = 7
            val columnIndex_8 = 8
            val columnIndex_9 = 9
            val columnIndex_10 = 10
            val columnIndex_11 = 11
            val columnIndex_12 = 12
            val columnIndex_13 = 13
            val columnIndex_14 = 14

            // Without a postUuid column no rows are read, and finally still closes the cursor.
            if (cursorIndex_PostUuid == -1) {
                return
            }
            while (c.moveToNext()) {
                val key = if (c.isNull(cursorIndex_PostUuid)) null else c.getString(cursorIndex_PostUuid)
                if (key != null) {
                    // Results are added in place to lists the caller already placed in the map.
                    // Rows whose key has no list are dropped.
                    val list = map.getOrDefault(key, null)
                    if (list != null) {
                        val uuid = if (c.isNull(columnIndex_0)) null else c.getString(columnIndex_0)
                        val userUUID = if (c.isNull(columnIndex_1)) null else c.getString(columnIndex_1)
                        val mediaType = c.getInt(columnIndex_2)
                        val urlPath = if (c.isNull(columnIndex_3)) null else c.getString(columnIndex_3)
                        val preview = if (c.isNull(columnIndex_4)) null else c.getString(columnIndex_4)
                        val timestamp = c.getLong(columnIndex_5)
                        val isSeen = c.getInt(columnIndex_6) != 0
                        val originalFilepath = if (c.isNull(columnIndex_7)) null else c.getString(columnIndex_7)
                        val humanTags = if (c.isNull(columnIndex_8)) null else c.getString(columnIndex_8)
                        val links = if (c.isNull(columnIndex_9)) null else c.getString(columnIndex_9)
                        val postUuid = if (c.isNull(columnIndex_10)) null else c.getString(columnIndex_10)
                        val width = c.getInt(columnIndex_11)
                        val height = c.getInt(columnIndex_12)
                        val size = c.getLong(columnIndex_13)
                        val totalDuration = c.getLong(columnIndex_14)
                        list.add(
                            FavoritePostMediaEntity(
                                uuid,
                                userUUID,
                                mediaType,
                                urlPath,
                                preview,
                                timestamp,
                                isSeen,
                                originalFilepath,
                                humanTags,
                                links,
                                postUuid,
                                width,
                                height,
                                size,
                                totalDuration
                            )
                        )
                    }
                }
            }
        } finally {
            c.close()
        }
    }
}

/*
 * Reads and writes the remote_keys_posts table, which stores paging values (offset, pageId,
 * lastId) for each post uuid under a feed type string. The count and the unseen-uuid read bind
 * their query up front and hand it to RemoteKeysQuery with a code. The other reads build their
 * rows inline. Every read passes a CancellationSignal to CoroutinesRoom.execute so a cancelled
 * coroutine can stop the query. Writes use the upsert pair in pool and the shared delete statement
 * in tracker, each inside a transaction the method opens itself.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.PostRemoteKeys;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;

import dao.InsertStatement;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The home-feed remote keys DAO (AppDatabase.chatDao()/homeFeedDao(), table remote_keys_posts): the
 * database in factory, the delete-by-type statement in tracker and the upsertion adapter in pool,
 * where RemoteKeysQuery and DatabaseTask read them.
 */
public final class HomeFeedKeysDao {
    public final AppDatabase factory;
    /**
     * Shared statement whose first placeholder takes a feed type. deleteTableData binds it to
     * POST_FEED, then acquires and releases it around that one delete.
     */
    public final InsertStatement tracker;
    /**
     * Pairs insert code 19 with update code 13. The upsert falls back to the update when the
     * insert fails on a unique constraint.
     */
    public final EntityUpsertionAdapter<Object> pool;

    public HomeFeedKeysDao(AppDatabase database) {
        this.factory = database;
        this.tracker = new InsertStatement(database, 15);
        this.pool = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 19), new MultiEntityUpdateAdapter(database, 13));
    }

    public Object countPostFeedKeys(Continuation<? super Integer> continuation) {
        // count() with no argument counts rows: 40 keys stored under POST_FEED give 40. The query
        // is bound on the caller's thread and run on Room's query dispatcher, because the second
        // argument to execute is false.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("select count() from remote_keys_posts where type = ?", 1);
        countQuery.bindString(1, "POST_FEED");
        // Room cancels this signal when the coroutine is cancelled, which aborts a query that is
        // still running.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(factory, false, cancellationSignal, new RemoteKeysQuery(this, countQuery, 1), continuation);
    }

    public Object getUnseenPostUuids(int limit, Continuation<? super List<String>> continuation) {
        // The inner select takes the first `limit` POST_FEED keys that have a matching
        // publication, and only then drops the seen ones. So fewer than `limit` uuids can come
        // back: with limit 10 and 3 of those 10 seen, 7 are returned. Keys without a publications
        // row drop out in the inner join. There is no order by, so SQLite decides which keys count
        // as the first ones.
        RoomSQLiteQuery unseenQuery = RoomSQLiteQuery.acquire("\n        select postUuid from (\n            select postUuid, publications.isSeen \n            from remote_keys_posts\n            inner join publications on publications.uuid = remote_keys_posts.postUuid\n            where remote_keys_posts.type = 'POST_FEED'\n            limit ?\n        ) where isSeen = 0\n    ", 1);
        // limit is bound as a long. SQLite treats a negative limit as no limit.
        unseenQuery.bindLong(1, limit);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(factory, false, cancellationSignal, new RemoteKeysQuery(this, unseenQuery, 2), continuation);
    }

    public Object insert(List<PostRemoteKeys> keys, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(factory, true, () -> {
            // runInTransaction commits all keys together or none of them. An empty list writes
            // nothing.
            factory.runInTransaction(() -> pool.upsert(keys));
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The key rows of one post under one feed type. */
    public Object getRemoteKeys(String type, String postUuid, Continuation<? super List<PostRemoteKeys>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from remote_keys_posts where type = ? and postUuid = ?", 2);
        query.bindString(1, type);
        query.bindString(2, postUuid);
        return CoroutinesRoom.execute(factory, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(factory, query, false, null);
            try {
                // Columns are found by name, so the order of columns in the table does not matter.
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
                int postUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postUuid");
                int offsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                int pageIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
                int lastIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastId");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                // getCount sizes the list up front. A post with no keys under this type gives an
                // empty list, not null.
                List<PostRemoteKeys> keys = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // offset, pageId and lastId may be NULL and arrive as null. postUuid and type
                    // are read with no null check.
                    Integer offset = cursor.isNull(offsetColumn) ? null : cursor.getInt(offsetColumn);
                    String pageId = cursor.isNull(pageIdColumn) ? null : cursor.getString(pageIdColumn);
                    String lastId = cursor.isNull(lastIdColumn) ? null : cursor.getString(lastIdColumn);
                    keys.add(new PostRemoteKeys(cursor.getString(postUuidColumn), offset, pageId, lastId, cursor.getString(typeColumn)));
                }
                return keys;
            } finally {
                // The cursor is closed and the query released in finally, even if building a row
                // throws.
                cursor.close();
                query.release();
            }
        }, continuation);
    }

    /** The post uuids keyed under one feed type. */
    public Object getAllPostKeysByType(String type, Continuation<? super List<String>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select postUuid from remote_keys_posts where type = ?", 1);
        query.bindString(1, type);
        return CoroutinesRoom.execute(factory, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(factory, query, false, null);
            try {
                List<String> uuids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The select lists only postUuid, so column 0 is that column.
                    uuids.add(cursor.getString(0));
                }
                return uuids;
            } finally {
                cursor.close();
                query.release();
            }
        }, continuation);
    }

    /** Deletes the keys of the post feed through the delete-by-type statement. */
    public Object deleteTableData(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(factory, true, () -> {
            // The shared statement is acquired here and released in the outer finally, whether or
            // not the delete succeeds.
            SupportSQLiteStatement statement = tracker.acquire();
            // Only POST_FEED rows are deleted; keys stored under other types stay.
            statement.bindString(1, "POST_FEED");
            try {
                factory.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    factory.setTransactionSuccessful();
                } finally {
                    factory.endTransaction();
                }
            } finally {
                tracker.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}

/*
 * Room data access for posts: it reads rows from the publications table, can load post_media rows
 * into per-post lists, and runs the writes that change counters, flags, pins and follow state.
 * Reads bind their uuids into a RoomSQLiteQuery and pass it, with a kind number, to
 * PostsQueryCallable, run through CoroutinesRoom as a suspend call or, for a profile, as a Flow.
 * Writes borrow a shared statement from a StatementAdapter field, compile a statement sized to the
 * input list, or hand the work to PostTransactionBlock, FlagUpdateCallable or IntUpdateCallable.
 * fetchPostMediaRelationship runs synchronously on the calling thread and fills the caller's lists
 * in place.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostWithMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import local.PostsDao;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabaseKt;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every operation goes through the one database passed to the constructor; the adapters are built
 * once there and reused across calls.
 */
public final class PostDao implements PostsDao {
    public final AppDatabase_Impl database;
    public final StatementAdapter adapterKind2;
    public final StatementAdapter adapterKind3;
    public final StatementAdapter adapterKind4;
    public final StatementAdapter adapterKind5;
    public final StatementAdapter adapterKind6;
    public final StatementAdapter adapterKind7;
    public final StatementAdapter adapterKind8;
    /**
     * Each upsert adapter pairs an insert adapter with an update adapter: Room's
     * EntityUpsertionAdapter tries the insert first and falls back to the update when the insert
     * hits a unique-key conflict.
     */
    public final EntityUpsertionAdapter<Object> upsertAdapterKind15;
    public final EntityUpsertionAdapter<Object> upsertAdapterKind14;

    public PostDao(AppDatabase_Impl database) {
        this.database = database;
        // Each StatementAdapter gets the database and its own integer kind; of these fields,
        // updateFollow is the method here that acquires one (adapterKind2).
        adapterKind2 = new StatementAdapter(database, 2);
        adapterKind3 = new StatementAdapter(database, 3);
        adapterKind4 = new StatementAdapter(database, 4);
        adapterKind5 = new StatementAdapter(database, 5);
        adapterKind6 = new StatementAdapter(database, 6);
        adapterKind7 = new StatementAdapter(database, 7);
        adapterKind8 = new StatementAdapter(database, 8);
        upsertAdapterKind15 = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 15), new MultiEntityUpdateAdapter(database, 10));
        upsertAdapterKind14 = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 14), new MultiEntityUpdateAdapter(database, 9));
    }

    /**
     * Each key of the map is a post uuid and each value is the list that receives that post's
     * media rows; rows are appended, so items already in a list stay. An empty map returns at
     * once, and keys with no media rows leave their lists unchanged.
     */
    public final void fetchPostMediaRelationship(ArrayMap<String, ArrayList<PostMediaEntity>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in batches
        if (map.size() > 999) {
            // SQLite allows 999 bound parameters per statement by default, so RelationUtil splits
            // the map into batches of at most 999 keys and calls this method on each; 2500 keys
            // give batches of 999, 999 and 502. The batches hold the caller's own lists, so the
            // rows land in the original map.
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> {
                fetchPostMediaRelationship(batch);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`postUuid`,`width`,`height`,`size`,`totalDuration` FROM `post_media` WHERE `postUuid` IN (");
        int count = keySet.size();
        // One placeholder per key, so three keys give IN (?,?,?); the loop below binds them in
        // key-set order from index 1, with a null key bound as SQL NULL.
        StringUtil.appendPlaceholders(builder, count);
        String sql = builder.append(")").toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
        int index = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        // No cursor copy and no cancellation signal, since this runs synchronously on the caller's
        // thread.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int postUuidIndex = CursorUtil.getColumnIndex(cursor, "postUuid");
            // Without a postUuid column no row can be matched to a list; returning inside try
            // still closes the cursor through finally.
            if (postUuidIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                boolean postUuidIsNull = cursor.isNull(postUuidIndex);
                String mediaPostUuid = null;
                String postUuid;
                if (postUuidIsNull) {
                    postUuid = null;
                } else {
                    postUuid = cursor.getString(postUuidIndex);
                }
                // Rows with a null postUuid, or with a uuid that is not a key in the map, are
                // skipped.
                if (postUuid != null) {
                    ArrayList<PostMediaEntity> mediaList = map.get(postUuid);
                    if (mediaList != null) {
                        // Columns follow the order of the SELECT above
                        String uuid = cursor.isNull(0) ? null : cursor.getString(0);
                        String userUuid = cursor.isNull(1) ? null : cursor.getString(1);
                        int mediaType = cursor.getInt(2);
                        String urlPath = cursor.isNull(3) ? null : cursor.getString(3);
                        String preview = cursor.isNull(4) ? null : cursor.getString(4);
                        long timestamp = cursor.getLong(5);
                        // isSeen is stored as an integer: 0 reads as false, any other value as
                        // true.
                        boolean isSeen = cursor.getInt(6) != 0;
                        String originalFilepath = cursor.isNull(7) ? null : cursor.getString(7);
                        String humanTags = cursor.isNull(8) ? null : cursor.getString(8);
                        String links = cursor.isNull(9) ? null : cursor.getString(9);
                        // The entity's post uuid is read from fixed position 10, not from
                        // postUuidIndex, and stays null when that column is NULL.
                        if (!cursor.isNull(10)) {
                            mediaPostUuid = cursor.getString(10);
                        }
                        int width = cursor.getInt(11);
                        int height = cursor.getInt(12);
                        long size = cursor.getLong(13);
                        long totalDuration = cursor.getLong(14);
                        mediaList.add(new PostMediaEntity(uuid, userUuid, mediaType, urlPath, preview, timestamp, isSeen, originalFilepath, humanTags, links, mediaPostUuid, width, height, size, totalDuration));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Loads the posts with the given uuids, newest first, in one suspend call. The placeholder
     * count equals list.size() and null entries bind as NULL, which matches no row under IN.
     * Passing true runs the callable inside a transaction, so every read it makes sees one
     * consistent state.
     */
    @Override
    public final Object getPostsByIDs(List<String> list, Continuation<? super List<PostWithMedia>> continuation) {
        StringBuilder builder = StringUtil.newStringBuilder().append("select * from publications where uuid in (");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        String sql = builder.append(") order by timestamp desc").toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        int index = 1;
        for (String uuid : list) {
            if (uuid == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, uuid);
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        PostsQueryCallable callable = new PostsQueryCallable(this, query, 0);
        return CoroutinesRoom.execute(database, true, signal, callable, continuation);
    }

    @Override
    public final Object getPostByID(String uuid, Continuation<? super PostWithMedia> continuation) {
        // A null uuid binds as NULL, and uuid = NULL matches no row. Unlike getPostsByIDs, false
        // is passed to execute, so the callable runs without a surrounding transaction.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from publications where uuid = ?", 1);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        CancellationSignal signal = new CancellationSignal();
        PostsQueryCallable callable = new PostsQueryCallable(this, query, 1);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** The user's posts, pinned first, then newest first; emits again when the tables change. */
    public final kotlinx.coroutines.flow.Flow<List<PostWithMedia>> observeProfilePosts(String userUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from publications where userUUID = ? order by pinned desc, timestamp desc", 1);
        query.bindString(1, userUuid);
        // Room re-runs the callable each time post_media or publications is written, reusing this
        // one bound query, and true wraps each run in a transaction.
        return CoroutinesRoom.createFlow(database, true, new String[]{"post_media", "publications"}, new PostsQueryCallable(this, query, 3));
    }

    /**
     * withTransaction runs the block in a suspending transaction, so if the block throws, none of
     * the list's writes are kept.
     */
    @Override
    public final Object savePosts(List<PostWithMedia> list, Continuation<? super Unit> continuation) {
        PostTransactionBlock block = new PostTransactionBlock(this, 5, list);
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    /**
     * Same suspending transaction as savePosts, applied to a single post.
     */
    @Override
    public final Object savePostWithMedia(PostWithMedia post, Continuation<? super Unit> continuation) {
        PostTransactionBlock block = new PostTransactionBlock(this, 4, post);
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    @Override
    public final Object increaseLikes(String uuid, boolean isLiked, Continuation<? super Unit> continuation) {
        // Both updates commit together or not at all.
        return CoroutinesRoom.execute(database, true, () -> {
            // The outer execute already asks for a transaction; runInTransaction nests inside it.
            database.runInTransaction(() -> {
                new FlagUpdateCallable(this, isLiked, uuid, 0).call();
                // The counter moves with the flag: liking adds 1 and unliking subtracts 1, written
                // after the flag update.
                new IntUpdateCallable(this, isLiked ? 1 : -1, uuid, 0).call();
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Deletes the publications with these uuids; their post_media rows go with them (cascade). */
    public final Object deletePosts(List<String> uuids, Continuation<? super Unit> continuation) {
        // The statement is compiled on every call because its placeholder count follows the list
        // size, so no adapter can cache it. Values are bound before the transaction begins, and a
        // null uuid binds NULL and deletes nothing.
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder builder = StringUtil.newStringBuilder().append("delete from publications where uuid in (");
            StringUtil.appendPlaceholders(builder, uuids.size());
            SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
            int index = 1;
            for (String uuid : uuids) {
                if (uuid == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, uuid);
                }
                index++;
            }
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * delta is passed to IntUpdateCallable as given, the same way increaseLikes passes +1 or -1.
     */
    @Override
    public final Object increaseShared(int delta, String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new IntUpdateCallable(this, delta, uuid, 1), continuation);
    }

    @Override
    public final Object setFavorite(String uuid, boolean isFavorite, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new FlagUpdateCallable(this, isFavorite, uuid, 1), continuation);
    }

    /**
     * setPinned takes the flag first and the uuid second, the reverse of setFavorite; both hand
     * FlagUpdateCallable the flag, then the uuid.
     */
    @Override
    public final Object setPinned(boolean pinned, String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new FlagUpdateCallable(this, pinned, uuid, 3), continuation);
    }

    @Override
    public final Object updateFollow(boolean isSubscribed, String userUuid, Continuation<? super Unit> continuation) {
        // The shared statement from adapterKind2 takes the flag as 1 or 0 at index 1 and userUuid
        // at index 2. The outer finally returns it to the adapter even when the transaction
        // throws, so later calls can acquire it again.
        return CoroutinesRoom.execute(database, true, () -> {
            SupportSQLiteStatement statement = adapterKind2.acquire();
            statement.bindLong(1, isSubscribed ? 1L : 0L);
            statement.bindString(2, userUuid);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                adapterKind2.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
    /** The authors' posts show their stories as seen. */
    public final Object setUserSeen(List<String> userUuids, Continuation<? super Unit> continuation) {
        // The statement is compiled per call because its placeholder count follows the list size;
        // each uuid binds in list order from index 1.
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder builder = StringUtil.newStringBuilder().append("update publications set isStorySeen = 1 where userUUID in (");
            StringUtil.appendPlaceholders(builder, userUuids.size());
            SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
            int index = 1;
            for (String uuid : userUuids) {
                statement.bindString(index++, uuid);
            }
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}

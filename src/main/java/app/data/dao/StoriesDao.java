/*
 * Reads and writes story data in Room: story days, their stories, feed stories and 24-hour
 * stories. Writes run through CoroutinesRoom.execute as write transactions. They use either the
 * upsertion adapters or keyed shared statements, which the private update helper binds, runs and
 * releases. Reads come back as Flows that run again when named tables change, or as Callables
 * whose query the caller passes in and keeps owning. The relation readers work in one transaction:
 * a first pass over the cursor collects keys, then fetchStoriesByUuid or fetchStoriesByDay loads
 * the matching stories, and a second pass after rewinding builds each result.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.collection.ArrayMap;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.stories.EvvoDorEntity;
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories;
import com.torribex.live.data.database.entities.stories.FeedStoryEntity;
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations;
import com.torribex.live.data.database.entities.stories.Story24hEntity;
import com.torribex.live.data.database.entities.stories.Story24hWithRelations;
import com.torribex.live.data.database.entities.stories.StoryEntity;

import com.torribex.live.domain.models.ViewedStory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The stories DAO (AppDatabase.notificationDao()/storyDao()): the database and the upsertion
 * adapters of story_days, stories, feed_stories and stories_24h.
 */
public final class StoriesDao {
    /**
     * Every read and write below goes through this database.
     */
    public final AppDatabase database;

    public final EntityUpsertionAdapter<Object> evvoDorQuery;

    /**
     * insertStories upserts the StoryEntity rows through this adapter.
     */
    public final EntityUpsertionAdapter<Object> storyUuidQuery;

    public final EntityUpsertionAdapter<Object> storyMediaQuery;

    /**
     * insertStories upserts the stories_24h rows through this adapter.
     */
    public final EntityUpsertionAdapter<Object> storySeenQuery;

    // The keyed statements, under StoryDaoImpl's names and kinds (MessageUpsertAdapter 19-25).
    public final MessageUpsertAdapter storyReadAdapter;
    /**
     * Bound with a story day uuid at position 1, after storyDeleteAdapter, on both paths that
     * remove a whole day.
     */
    public final MessageUpsertAdapter storyUpdateAdapter;
    /**
     * Bound with a story day uuid at position 1; it runs first when a whole day goes.
     */
    public final MessageUpsertAdapter storyDeleteAdapter;
    /**
     * Bound with a media uuid by deleteFeedMedia.
     */
    public final MessageUpsertAdapter storyMediaAdapter;
    /**
     * Bound with a timestamp at position 1 and a story day uuid at position 2 by
     * updateLastModified.
     */
    public final MessageUpsertAdapter storySeenAdapter;

    public StoriesDao(AppDatabase database) {
        this.database = database;
        // Each adapter pairs an insert kind with an update kind; upsert inserts and falls back to
        // the update on a unique conflict.
        evvoDorQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 21), new MultiEntityUpdateAdapter(database, 15));
        storyUuidQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 22), new MultiEntityUpdateAdapter(database, 16));
        storyMediaQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 23), new MultiEntityUpdateAdapter(database, 17));
        storySeenQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 24), new MultiEntityUpdateAdapter(database, 18));
        storyReadAdapter = new MessageUpsertAdapter(database, 19);
        storyUpdateAdapter = new MessageUpsertAdapter(database, 20);
        storyDeleteAdapter = new MessageUpsertAdapter(database, 21);
        storyMediaAdapter = new MessageUpsertAdapter(database, 23);
        storySeenAdapter = new MessageUpsertAdapter(database, 25);
    }

    /** Deletes a story day with its stories. */
    public final Object deleteStoryDay(String evvoDorUuid, Continuation<? super Unit> continuation) {
        // The write transaction from execute, together with runInTransaction, makes the two
        // statements commit or roll back together.
        return CoroutinesRoom.execute(database, true, () -> {
            database.runInTransaction(() -> {
                update(storyDeleteAdapter, evvoDorUuid);
                update(storyUpdateAdapter, evvoDorUuid);
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Deletes one story of a day; the last story of a day takes the whole day with it (the rule of
     * ViewUtils.cleanupEvvoDor).
     */
    public final Object deleteStoryMedia(String evvoDorUuid, String storyUuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.runInTransaction(() -> {
                // The count runs inside the same transaction as the deletes, so the choice of
                // branch and the deletes see the same data.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(uuid) from stories where evvoDorUuid = ?", 1);
                query.bindString(1, evvoDorUuid);
                int count;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // A missing result row counts as 0, which takes the whole-day branch.
                    count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    // Released at once because the count query serves only this call.
                    query.release();
                }
                // Example: a day with 3 stories gives a count of 3, so only the story row keyed by
                // storyUuid goes. With 1 story, or with none, both day statements run with the day
                // uuid.
                if (count > 1) {
                    update(storyReadAdapter, storyUuid);
                } else {
                    update(storyDeleteAdapter, evvoDorUuid);
                    update(storyUpdateAdapter, evvoDorUuid);
                }
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Deletes the feed rows that show this story. */
    public final Object deleteFeedMedia(String mediaUuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // A single statement keyed by the media uuid; update wraps it in a transaction of its
            // own.
            update(storyMediaAdapter, mediaUuid);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Stamps a story day as changed (its preview was replaced). */
    public final Object updateLastModified(String evvoDorUuid, long timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The shared statement is taken from storySeenAdapter; it takes the timestamp at
            // position 1 and the day uuid at position 2. The outer finally releases it even if the
            // update throws.
            SupportSQLiteStatement statement = storySeenAdapter.acquire();
            statement.bindLong(1, timestamp);
            statement.bindString(2, evvoDorUuid);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                storySeenAdapter.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * The feed's stories with their story rows, by offset and index, leaving out the story days
     * whose uuids are given; emits again when either table changes.
     */
    public final Flow<List<FeedStoryEntityWithRelations>> feedStories(List<String> excludeUuids) {
        StringBuilder builder = StringUtil.newStringBuilder().append("select feed_stories.*, stories.* from feed_stories inner join stories on stories.uuid = feed_stories.mediaUuid where feed_stories.storyUuid not in (");
        // Example: three excluded uuids give not in (?,?,?) and bind positions 1 to 3. An empty
        // list gives not in (), which SQLite accepts and which excludes nothing.
        StringUtil.appendPlaceholders(builder, excludeUuids.size());
        builder.append(") order by feed_stories.`offset` asc, feed_stories.`index` asc");
        // The argument count equals the placeholder count, so every placeholder gets a binding.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), excludeUuids.size());
        int index = 1;
        for (String uuid : excludeUuids) {
            query.bindString(index, uuid);
            index++;
        }
        // The query is acquired once outside the lambda and reused on every re-run that
        // feed_stories or stories triggers, so it is not released here.
        return CoroutinesRoom.createFlow(database, false, new String[]{"feed_stories", "stories"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // The capacity comes from the row count; no rows gives an empty list.
                List<FeedStoryEntityWithRelations> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns 0-7 are feed_stories', 8-21 the stories row's, in table order.
                    FeedStoryEntity feedStory = new FeedStoryEntity(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5) != 0,
                            cursor.getInt(6), cursor.getInt(7));
                    // Positions 11 and 17 are the only NULL-checked stories columns. Adding a
                    // column to either table shifts these fixed indexes.
                    StoryEntity story = new StoryEntity(cursor.getString(8), cursor.getString(9), cursor.getInt(10),
                            cursor.isNull(11) ? null : cursor.getString(11), cursor.getString(12), cursor.getLong(13),
                            cursor.getLong(14), cursor.getLong(15), cursor.getInt(16) != 0,
                            cursor.isNull(17) ? null : cursor.getString(17), cursor.getString(18), cursor.getString(19),
                            cursor.getString(20), cursor.getInt(21));
                    // Each joined row pairs one feed row with one story; the inner join drops feed
                    // rows that have no matching story.
                    result.add(new FeedStoryEntityWithRelations(feedStory, story));
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }

    // Puts the story for each requested uuid into the map; large key sets are handled in chunks
    public final void fetchStoriesByUuid(ArrayMap<String, StoryEntity> map) {
        // Keys are the wanted uuids, each mapped to null; an empty map returns before any query is
        // built.
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // Example: 2500 keys are split into batches of 999, 999 and 502, each fetched by a
            // recursive call. false tells Room that the values are single rows, so each batch's
            // results are copied back into map.
            RelationUtil.recursiveFetchArrayMap(map, false, batch -> {
                fetchStoriesByUuid(batch);
                return Unit.INSTANCE;
            });
            return;
        }
        // The column order here fixes the indexes 0 to 13 read below.
        StringBuilder stringBuilderB = StringUtil.newStringBuilder().append("SELECT `uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`size`,`totalDuration`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`evvoDorUuid`,`viewsCount` FROM `stories` WHERE `uuid` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(stringBuilderB, size);
        stringBuilderB.append(")");
        RoomSQLiteQuery roomSqlQueryObtainRequest = RoomSQLiteQuery.acquire(stringBuilderB.toString(), size);
        int i6 = 1;
        for (String str2 : keys) {
            // A null key is bound as NULL, which matches no row under IN, so its value stays null.
            if (str2 == null) {
                roomSqlQueryObtainRequest.bindNull(i6);
            } else {
                roomSqlQueryObtainRequest.bindString(i6, str2);
            }
            i6++;
        }
        Cursor cursorV = DBUtil.query(database, roomSqlQueryObtainRequest, false, null);
        try {
            // uuid is column 0 here; the lookup returns -1 only when the column is absent, and
            // then nothing is filled.
            int i = CursorUtil.getColumnIndex(cursorV, "uuid");
            if (i == -1) {
                return;
            }
            while (cursorV.moveToNext()) {
                String str;
                if (cursorV.isNull(i)) {
                    str = null;
                } else {
                    str = cursorV.getString(i);
                }
                // Rows whose uuid was not asked for are skipped. Found rows replace the null
                // placeholder, and keys with no row stay null.
                if (str != null && map.containsKey(str)) {
                    String string = cursorV.isNull(0) ? null : cursorV.getString(0);
                    String string2 = cursorV.isNull(1) ? null : cursorV.getString(1);
                    int i7 = cursorV.getInt(2);
                    String string3 = cursorV.isNull(3) ? null : cursorV.getString(3);
                    String string4 = cursorV.isNull(4) ? null : cursorV.getString(4);
                    long j = cursorV.getLong(5);
                    long j2 = cursorV.getLong(6);
                    long j3 = cursorV.getLong(7);
                    boolean z = cursorV.getInt(8) != 0;
                    String string5 = cursorV.isNull(9) ? null : cursorV.getString(9);
                    String string6 = cursorV.isNull(10) ? null : cursorV.getString(10);
                    String string7 = cursorV.isNull(11) ? null : cursorV.getString(11);
                    String string8 = cursorV.isNull(12) ? null : cursorV.getString(12);
                    StoryEntity storyEntity = new StoryEntity(string, string2, i7, string3, string4, j, j2, j3, z, string5, string6, string7, string8, cursorV.getInt(13));
                    map.put(str, storyEntity);
                }
            }
        } finally {
            cursorV.close();
        }
    }

    public final Flow<Boolean> observeHasUnseen(String str) {
        // The select yields 1 when the user has no stories_24h row with isSeen = 0, and 0
        // otherwise. Example: one unseen row gives 0, so the flow emits false.
        RoomSQLiteQuery roomSqlQueryObtainRequest = RoomSQLiteQuery.acquire("select not exists(select mediaUuid from stories_24h where userUuid = ? and isSeen = 0)", 1);
        // A null user is bound as NULL. userUuid = NULL matches nothing, so the select yields 1
        // and the flow emits true.
        if (str == null) {
            roomSqlQueryObtainRequest.bindNull(1);
        } else {
            roomSqlQueryObtainRequest.bindString(1, str);
        }
        // Runs again whenever stories_24h changes, reusing the query acquired above.
        return CoroutinesRoom.createFlow(database, false, new String[]{"stories_24h"}, () -> {
            Cursor cursor = DBUtil.query(database, roomSqlQueryObtainRequest, false, null);
            try {
                // No row or a NULL cell gives null; any non-zero value is true.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) != 0 : null;
            } finally {
                cursor.close();
            }
        });
    }

    /**
     * The rows of a stories_24h query with their story rows (fetched by mediaUuid); runs in one
     * transaction. The query stays held, since the flow that calls this runs it again.
     */
    public final Callable<List<Story24hWithRelations>> stories24h(RoomSQLiteQuery query) {
        // Nothing runs until call. Each call opens its own transaction, so the 24-hour rows and
        // their stories come from one consistent read.
        return () -> {
            database.beginTransaction();
            try {
                // Passing true lets Room copy the result into memory when needed, since the cursor
                // is walked twice.
                Cursor cursor = DBUtil.query(database, query, true, null);
                try {
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
                    int mediaUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUuid");
                    int storyUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storyUuid");
                    int indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int loginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int isSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    ArrayMap<String, StoryEntity> storiesByUuid = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        // Keys are collected first, with null placeholders; a mediaUuid seen on
                        // several rows is kept once by the map.
                        if (!cursor.isNull(mediaUuidIndex)) {
                            storiesByUuid.put(cursor.getString(mediaUuidIndex), null);
                        }
                    }
                    // Rewinds before the second pass so that moveToNext starts again at the first
                    // row.
                    cursor.moveToPosition(-1);
                    // Loads every collected story in one IN query, or in batches when there are
                    // more than 999 keys.
                    fetchStoriesByUuid(storiesByUuid);
                    List<Story24hWithRelations> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String mediaUuid = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                        Story24hEntity entity = new Story24hEntity(
                                cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex), mediaUuid,
                                cursor.isNull(storyUuidIndex) ? null : cursor.getString(storyUuidIndex), cursor.getInt(indexIndex),
                                cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex),
                                cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex),
                                cursor.getInt(isSeenIndex) != 0, cursor.getInt(isApplyIndex) != 0);
                        // A null mediaUuid, or one with no stories row, pairs the 24-hour row with
                        // a null story.
                        result.add(new Story24hWithRelations(entity, mediaUuid != null ? storiesByUuid.get(mediaUuid) : null));
                    }
                    // Marked successful only after both passes; endTransaction in the outer
                    // finally ends the transaction either way.
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    cursor.close();
                }
            } finally {
                database.endTransaction();
            }
        };
    }

    /**
     * The rows of a feed_stories query with their story rows (fetched by mediaUuid), in one
     * transaction: StoryDaoImpl's query kind 8. The query stays held, since the flow that calls
     * this runs it again.
     */
    public final Callable<List<FeedStoryEntityWithRelations>> feedStoriesWithStories(RoomSQLiteQuery query) {
        // Works like stories24h over feed_stories columns, reading offset where stories24h reads
        // isSeen. The query must select all eight columns looked up below.
        return () -> {
            database.beginTransaction();
            try {
                Cursor cursor = DBUtil.query(database, query, true, null);
                try {
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
                    int mediaUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUuid");
                    int storyUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storyUuid");
                    int loginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int offsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                    ArrayMap<String, StoryEntity> storiesByUuid = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(mediaUuidIndex)) {
                            storiesByUuid.put(cursor.getString(mediaUuidIndex), null);
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Fills storiesByUuid in place before the second pass reads from it.
                    fetchStoriesByUuid(storiesByUuid);
                    List<FeedStoryEntityWithRelations> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String mediaUuid = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                        FeedStoryEntity entity = new FeedStoryEntity(
                                cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex), mediaUuid,
                                cursor.isNull(storyUuidIndex) ? null : cursor.getString(storyUuidIndex),
                                cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex),
                                cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex),
                                cursor.getInt(isApplyIndex) != 0, cursor.getInt(indexIndex), cursor.getInt(offsetIndex));
                        // Feed rows without a mediaUuid, or without a matching story, get a null
                        // story.
                        result.add(new FeedStoryEntityWithRelations(entity, mediaUuid != null ? storiesByUuid.get(mediaUuid) : null));
                    }
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    cursor.close();
                }
            } finally {
                database.endTransaction();
            }
        };
    }

    /** Deletes the 24h stories of these users. */
    public final Object deleteStoriesByLogin(List<String> userUuids, Continuation<? super Unit> continuation) {
        // Example: two user uuids give delete from stories_24h where userUuid in (?,?). An empty
        // list gives in (), so nothing is deleted.
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder builder = StringUtil.newStringBuilder().append("delete from stories_24h where userUuid in (");
            StringUtil.appendPlaceholders(builder, userUuids.size());
            // Compiled on each call because the placeholder count varies with the list.
            SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
            int index = 1;
            for (String uuid : userUuids) {
                statement.bindString(index, uuid);
                index++;
            }
            // The delete runs in a transaction of its own, nested inside the one from execute.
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

    /** Saves 24h stories: their story rows, then their stories_24h rows. */
    public final Object insertStories(List<Story24hWithRelations> stories, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // Both lists keep the input order, holding one story row and one 24-hour row per item.
            List<Object> storyRows = new ArrayList<>(stories.size());
            List<Object> rows = new ArrayList<>(stories.size());
            for (Story24hWithRelations item : stories) {
                storyRows.add(item.getStory());
                rows.add(item.getStory24hEntity());
            }
            // Story rows are upserted before the 24-hour rows, and one transaction makes a failure
            // in either roll back both.
            database.runInTransaction(() -> {
                storyUuidQuery.upsert(storyRows);
                storySeenQuery.upsert(rows);
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Binds key at position 1 and runs the statement in a transaction. */
    private void update(MessageUpsertAdapter adapter, String key) {
        // Takes the adapter's statement and binds only position 1, so each adapter passed here
        // must have exactly one placeholder.
        SupportSQLiteStatement statement = adapter.acquire();
        statement.bindString(1, key);
        try {
            // A transaction of its own; when this runs inside runInTransaction it nests, so the
            // outer transaction decides the commit.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released even if the update throws, so the adapter can hand the statement out again.
            adapter.release(statement);
        }
    }
    // Fills each story day's list with its stories; large key sets are handled in chunks
    public final void fetchStoriesByDay(ArrayMap<String, ArrayList<StoryEntity>> map) {
        // Keys are story day uuids mapped to empty lists; an empty map returns before any query.
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // Passing true marks the values as lists. Each batch of up to 999 keys shares its
            // lists with map, so stories are appended in place.
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> {
                fetchStoriesByDay(batch);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder stringBuilderB = StringUtil.newStringBuilder().append("SELECT `uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`size`,`totalDuration`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`evvoDorUuid`,`viewsCount` FROM `stories` WHERE `evvoDorUuid` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(stringBuilderB, size);
        stringBuilderB.append(")");
        RoomSQLiteQuery roomSqlQueryObtainRequest = RoomSQLiteQuery.acquire(stringBuilderB.toString(), size);
        Iterator<String> it = keys.iterator();
        int i5 = 1;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str2 = it.next();
            // A null key binds NULL, which IN never matches, so its list stays empty.
            if (str2 == null) {
                roomSqlQueryObtainRequest.bindNull(i5);
            } else {
                roomSqlQueryObtainRequest.bindString(i5, str2);
            }
            i5++;
        }
        Cursor cursorV = DBUtil.query(database, roomSqlQueryObtainRequest, false, null);
        try {
            int i = CursorUtil.getColumnIndex(cursorV, "evvoDorUuid");
            // Without a evvoDorUuid column nothing is filled, and the finally block still closes
            // the cursor.
            if (i == -1) {
                return;
            }
            while (cursorV.moveToNext()) {
                String str;
                if (cursorV.isNull(i)) {
                    str = null;
                } else {
                    str = cursorV.getString(i);
                }
                if (str != null) {
                    // Rows for a day that was not requested find no list and are skipped. Other
                    // rows are appended in the order the cursor returns them, since the query has
                    // no ORDER BY.
                    ArrayList<StoryEntity> list = map.get(str);
                    if (list != null) {
                        String string = cursorV.isNull(0) ? null : cursorV.getString(0);
                        String string2 = cursorV.isNull(1) ? null : cursorV.getString(1);
                        int i7 = cursorV.getInt(2);
                        String string3 = cursorV.isNull(3) ? null : cursorV.getString(3);
                        String string4 = cursorV.isNull(4) ? null : cursorV.getString(4);
                        long j = cursorV.getLong(5);
                        long j2 = cursorV.getLong(6);
                        long j3 = cursorV.getLong(7);
                        boolean z = cursorV.getInt(8) != 0;
                        String string5 = cursorV.isNull(9) ? null : cursorV.getString(9);
                        String string6 = cursorV.isNull(10) ? null : cursorV.getString(10);
                        String string7 = cursorV.isNull(11) ? null : cursorV.getString(11);
                        String string8 = cursorV.isNull(12) ? null : cursorV.getString(12);
                        StoryEntity storyEntity = new StoryEntity(string, string2, i7, string3, string4, j, j2, j3, z, string5, string6, string7, string8, cursorV.getInt(13));
                        list.add(storyEntity);
                    }
                }
            }
        } finally {
            cursorV.close();
        }
    }

    /** The first story_days row of the query with its stories, or null; runs in one transaction. */
    public final Callable<EvvoDorWithStories> storyDay(RoomSQLiteQuery query) {
        return () -> {
            // Builds a fresh storyDays callable on every call and runs it, so the same transaction
            // rules apply.
            List<EvvoDorWithStories> days = storyDays(query).call();
            // No rows gives null. Otherwise only the first day is returned, and any others are
            // read and then dropped.
            return days.isEmpty() ? null : days.get(0);
        };
    }

    /** The story_days rows of the query, each with its stories; runs in one transaction. */
    public final Callable<List<EvvoDorWithStories>> storyDays(RoomSQLiteQuery query) {
        // Works like stories24h but is keyed by each day's uuid, loading every day's stories
        // through fetchStoriesByDay.
        return () -> {
            database.beginTransaction();
            try {
                Cursor cursor = DBUtil.query(database, query, true, null);
                try {
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUUID");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int loginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    int isSeenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                    ArrayMap<String, ArrayList<StoryEntity>> storiesByDay = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        // A day uuid that appears twice gets one list, which both result entries
                        // share.
                        if (key != null && !storiesByDay.containsKey(key)) {
                            storiesByDay.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Appends each day's stories to its list in storiesByDay.
                    fetchStoriesByDay(storiesByDay);
                    List<EvvoDorWithStories> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        EvvoDorEntity entity = new EvvoDorEntity(uuid,
                                cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex), cursor.getLong(timestampIndex),
                                cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex),
                                cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex),
                                cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex),
                                cursor.getInt(isSeenIndex) != 0, cursor.getInt(isApplyIndex) != 0, cursor.getLong(lastModifiedIndex));
                        // A row with a null uuid gets a new empty list; a day with no stories
                        // keeps its empty list rather than null.
                        List<StoryEntity> stories = uuid != null ? storiesByDay.get(uuid) : new ArrayList<>();
                        result.add(new EvvoDorWithStories(entity, stories));
                    }
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    cursor.close();
                }
            } finally {
                database.endTransaction();
            }
        };
    }

    /** Marks the viewed media as seen, in the story rows and in the 24-hour rows. */
    public final Object markStoryAsView(List<ViewedStory> viewed, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // One transaction covers every viewed item; an empty list commits with nothing
            // changed.
            database.beginTransaction();
            try {
                for (ViewedStory story : viewed) {
                    // The same media uuid is matched on uuid in stories and on mediaUuid in
                    // stories_24h, so both copies of the seen flag change together.
                    SupportSQLiteStatement statement = database.compileStatement("update stories set isSeen = 1 where uuid = ?");
                    statement.bindString(1, story.getMediaUUID());
                    statement.executeUpdateDelete();
                    statement = database.compileStatement("update stories_24h set isSeen = 1 where mediaUuid = ?");
                    statement.bindString(1, story.getMediaUUID());
                    statement.executeUpdateDelete();
                }
                // Reached only if every update ran. An exception skips it, and endTransaction then
                // rolls all of the updates back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The users whose 24-hour rows belong to these stories. */
    public final Object getUnseenStoryUsers(List<String> storyUuids, Continuation<? super List<String>> continuation) {
        // distinct turns a user with several matching 24-hour rows into one entry. Example: two
        // story uuids give in (?,?).
        StringBuilder builder = StringUtil.newStringBuilder().append("select distinct userUuid from stories_24h where storyUuid in (");
        StringUtil.appendPlaceholders(builder, storyUuids.size());
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), storyUuids.size());
        int index = 1;
        for (String uuid : storyUuids) {
            // The post-increment binds position 1 first, then position 2, and so on.
            query.bindString(index++, uuid);
        }
        // Runs as a cancellable read. The query bound above is released in its finally, so each
        // call uses it only once.
        return CoroutinesRoom.execute(database, false, new android.os.CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<String> users = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A NULL userUuid comes back as null in the list.
                    users.add(cursor.getString(0));
                }
                return users;
            } finally {
                cursor.close();
                query.release();
            }
        }, continuation);
    }
}

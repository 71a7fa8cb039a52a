package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.stories.FeedStoryEntity;
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations;
import com.torribex.live.data.database.entities.stories.StoryEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The stories DAO (AppDatabase.notificationDao()/storyDao()): the database and the upsertion
 * adapters of story_days, stories, feed_stories and stories_24h.
 */
public final class StoriesDao {
    public final AppDatabase database;

    public final EntityUpsertionAdapter<Object> evvoDorQuery;

    public final EntityUpsertionAdapter<Object> storyUuidQuery;

    public final EntityUpsertionAdapter<Object> storyMediaQuery;

    public final EntityUpsertionAdapter<Object> storySeenQuery;

    // The keyed statements, under StoryDaoImpl's names and kinds (MessageUpsertAdapter 19-25).
    public final MessageUpsertAdapter storyReadAdapter;
    public final MessageUpsertAdapter storyUpdateAdapter;
    public final MessageUpsertAdapter storyDeleteAdapter;
    public final MessageUpsertAdapter storyMediaAdapter;
    public final MessageUpsertAdapter storySeenAdapter;

    public StoriesDao(AppDatabase database) {
        this.database = database;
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
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(uuid) from stories where evvoDorUuid = ?", 1);
                query.bindString(1, evvoDorUuid);
                int count;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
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
            update(storyMediaAdapter, mediaUuid);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Stamps a story day as changed (its preview was replaced). */
    public final Object updateLastModified(String evvoDorUuid, long timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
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
        StringUtil.appendPlaceholders(builder, excludeUuids.size());
        builder.append(") order by feed_stories.`offset` asc, feed_stories.`index` asc");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), excludeUuids.size());
        int index = 1;
        for (String uuid : excludeUuids) {
            query.bindString(index, uuid);
            index++;
        }
        return CoroutinesRoom.createFlow(database, false, new String[]{"feed_stories", "stories"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<FeedStoryEntityWithRelations> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns 0-7 are feed_stories', 8-21 the stories row's, in table order.
                    FeedStoryEntity feedStory = new FeedStoryEntity(cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5) != 0,
                            cursor.getInt(6), cursor.getInt(7));
                    StoryEntity story = new StoryEntity(cursor.getString(8), cursor.getString(9), cursor.getInt(10),
                            cursor.isNull(11) ? null : cursor.getString(11), cursor.getString(12), cursor.getLong(13),
                            cursor.getLong(14), cursor.getLong(15), cursor.getInt(16) != 0,
                            cursor.isNull(17) ? null : cursor.getString(17), cursor.getString(18), cursor.getString(19),
                            cursor.getString(20), cursor.getInt(21));
                    result.add(new FeedStoryEntityWithRelations(feedStory, story));
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }

    /** Binds key at position 1 and runs the statement in a transaction. */
    private void update(MessageUpsertAdapter adapter, String key) {
        SupportSQLiteStatement statement = adapter.acquire();
        statement.bindString(1, key);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            adapter.release(statement);
        }
    }
}

/*
 * Turns the rows of a prepared query into story result objects, and the integer kind chosen at
 * construction decides in call() which row shape is read and what is returned. Kinds 1 to 3 and 7
 * to 10 read the cursor twice: a first pass collects each row's key, a dao helper fills the
 * related stories for those keys in one batch, and after a rewind a second pass builds one result
 * per row and attaches the fetched value. The default branch reads the story fields from the same
 * row instead, and kinds 0, 4, 5 and 6 read only the first column. Every kind except 0, 4, 5 and 6
 * runs between c() and q() on the dao's database, with F() called only after all rows are built.
 * For each kind from 0 to 11, f is called on the query exactly once, either inside call() or in
 * finalize().
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.g_2;

import S1.v_2;

import c5.b_2;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.stories.FeedStoryEntity;
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations;
import com.torribex.live.data.database.entities.stories.Story24hEntity;
import com.torribex.live.data.database.entities.stories.Story24hWithRelations;
import com.torribex.live.data.database.entities.stories.EvvoDorEntity;
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories;
import com.torribex.live.data.database.entities.stories.EvvoDorWithStory;
import com.torribex.live.data.database.entities.stories.StoryEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import arraymap.e_2;

/**
 * Runs one of the queries of {@link StoryDaoImpl}; {@link #kind} selects which.
 */
public final class StoryQueryCallable implements Callable {
    /**
     * Query kind selector:
     * <ul>
     *   <li>0, 4 → single nullable integer
     *   <li>1, 2 → story days with their stories
     *   <li>3 → first story day with its stories
     *   <li>5 → single nullable boolean
     *   <li>6 → list of strings
     *   <li>7, 8 → feed stories with their story
     *   <li>9, 10 → 24h stories with their story
     *   <li>any other → story days joined with one story each
     * </ul>
     */
    public final int kind;

    /**
     * Supplies the database every branch reads from, plus the fetchStoriesByUuid and
     * fetchStoriesByDay helpers that fill related stories between the two cursor passes.
     */
    public final StoryDaoImpl dao;

    /**
     * Shared by call() and finalize(). Every branch hands it to b_2.v, and which of the two
     * methods calls f on it depends on kind.
     */
    public final v_2 query;

    /**
     * Stores the three values without checks. Kind is not range-checked here, so any value outside
     * 0 to 10 runs the default branch of call().
     */
    public StoryQueryCallable(StoryDaoImpl dao, v_2 query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Serves kinds 7 and 8. It reads feed rows in two passes so related stories can be fetched in
     * one batch keyed by mediaUuid, then pairs each row with its story in cursor order. It does
     * not call f on the query, because finalize() does that for both kinds.
     */
    private Object queryFeedStories() {
        AppDatabase database = dao.database;
        // c() is called before the try, so q() in the outer finally runs only after c() has
        // returned, even when the read below throws.
        database.c();
        ArrayList<FeedStoryEntityWithRelations> result;
        try {
            // Passes true as the third argument, as every two-pass reader here does; the
            // single-column kinds and the default branch pass false.
            Cursor cursor = b_2.v(database, query, true);
            try {
                // Column positions are looked up by name once, before any looping, and both loops
                // below then read by position.
                int userUuidIndex = g_2.r(cursor, "userUuid");
                int mediaUuidIndex = g_2.r(cursor, "mediaUuid");
                int storyUuidIndex = g_2.r(cursor, "storyUuid");
                int loginIndex = g_2.r(cursor, "login");
                int avatarIndex = g_2.r(cursor, "avatar");
                int isApplyIndex = g_2.r(cursor, "isApply");
                int indexIndex = g_2.r(cursor, "index");
                int offsetIndex = g_2.r(cursor, "offset");
                // The first pass records each distinct non-null mediaUuid as a key with a null
                // value. A repeated uuid puts the same key again, so rows with mediaUuid a, a and
                // null leave the single key a.
                e_2 storiesByUuid = new e_2();
                while (cursor.moveToNext()) {
                    String key = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    if (key != null) {
                        storiesByUuid.put(key, null);
                    }
                }
                // Rewinds to before the first row. Without it the cursor stays past the end after
                // the first loop, and the second loop would add nothing.
                cursor.moveToPosition(-1);
                // Must run between the two passes, because the second pass only reads stories back
                // out of storiesByUuid and never queries for them itself.
                dao.fetchStoriesByUuid(storiesByUuid);
                // getCount() only sizes the list up front; the list grows as rows are added.
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                    String mediaUuid = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    String storyUuid = cursor.isNull(storyUuidIndex) ? null : cursor.getString(storyUuidIndex);
                    String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                    String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                    // Integer flags become booleans by comparing with zero, so 1 or any other
                    // non-zero value reads as true.
                    boolean isApply = cursor.getInt(isApplyIndex) != 0;
                    int index = cursor.getInt(indexIndex);
                    int offset = cursor.getInt(offsetIndex);
                    FeedStoryEntity entity = new FeedStoryEntity(userUuid, mediaUuid, storyUuid, login, avatar, isApply, index, offset);
                    // The key is read again from the same column as mediaUuid. A null mediaUuid
                    // gives a null story without a lookup, and getOrDefault returns null for a key
                    // the fetch left unset, so the row is still added, just without a story. With
                    // rows a, a and null, three results come back, and the third has no story.
                    String key = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    StoryEntity story = key != null ? (StoryEntity) storiesByUuid.getOrDefault(key, null) : null;
                    result.add(new FeedStoryEntityWithRelations(entity, story));
                }
                // F() is reached only after every row has been built. An exception in either pass
                // skips it, while the finally blocks still close the cursor and call q().
                database.F();
            } finally {
                // The cursor close is in the inner finally, so it runs before q() in the outer
                // one.
                cursor.close();
            }
        } finally {
            database.q();
        }
        return result;
    }

    /**
     * Serves kind 9 with the 24h row shape. It uses the same two-pass batch fetch by mediaUuid as
     * queryFeedStories, but reads isSeen and has no offset column.
     */
    private Object queryStories24h() {
        AppDatabase database = dao.database;
        database.c();
        ArrayList<Story24hWithRelations> result;
        try {
            Cursor cursor = b_2.v(database, query, true);
            try {
                int userUuidIndex = g_2.r(cursor, "userUuid");
                int mediaUuidIndex = g_2.r(cursor, "mediaUuid");
                int storyUuidIndex = g_2.r(cursor, "storyUuid");
                int indexIndex = g_2.r(cursor, "index");
                int loginIndex = g_2.r(cursor, "login");
                int avatarIndex = g_2.r(cursor, "avatar");
                int isSeenIndex = g_2.r(cursor, "isSeen");
                int isApplyIndex = g_2.r(cursor, "isApply");
                e_2 storiesByUuid = new e_2();
                while (cursor.moveToNext()) {
                    String key = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    if (key != null) {
                        storiesByUuid.put(key, null);
                    }
                }
                cursor.moveToPosition(-1);
                dao.fetchStoriesByUuid(storiesByUuid);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                    String mediaUuid = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    String storyUuid = cursor.isNull(storyUuidIndex) ? null : cursor.getString(storyUuidIndex);
                    int index = cursor.getInt(indexIndex);
                    String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                    String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                    boolean isSeen = cursor.getInt(isSeenIndex) != 0;
                    boolean isApply = cursor.getInt(isApplyIndex) != 0;
                    // Arguments put index fourth, before login and avatar, whereas FeedStoryEntity
                    // takes index and offset last.
                    Story24hEntity entity = new Story24hEntity(userUuid, mediaUuid, storyUuid, index, login, avatar, isSeen, isApply);
                    String key = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    StoryEntity story = key != null ? (StoryEntity) storiesByUuid.getOrDefault(key, null) : null;
                    result.add(new Story24hWithRelations(entity, story));
                }
                database.F();
            } finally {
                cursor.close();
                // Unlike queryStories24hNoRelease, this path calls f on the query itself, after
                // the cursor is closed and before q() runs; finalize() has no case for kind 9.
                query.f();
            }
        } finally {
            database.q();
        }
        return result;
    }

    /**
     * Serves kind 10. Row handling matches queryStories24h step for step, except that f is not
     * called on the query here; finalize() does that for kind 10.
     */
    private Object queryStories24hNoRelease() {
        AppDatabase database = dao.database;
        database.c();
        ArrayList<Story24hWithRelations> result;
        try {
            Cursor cursor = b_2.v(database, query, true);
            try {
                int userUuidIndex = g_2.r(cursor, "userUuid");
                int mediaUuidIndex = g_2.r(cursor, "mediaUuid");
                int storyUuidIndex = g_2.r(cursor, "storyUuid");
                int indexIndex = g_2.r(cursor, "index");
                int loginIndex = g_2.r(cursor, "login");
                int avatarIndex = g_2.r(cursor, "avatar");
                int isSeenIndex = g_2.r(cursor, "isSeen");
                int isApplyIndex = g_2.r(cursor, "isApply");
                e_2 storiesByUuid = new e_2();
                while (cursor.moveToNext()) {
                    String key = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    if (key != null) {
                        storiesByUuid.put(key, null);
                    }
                }
                cursor.moveToPosition(-1);
                dao.fetchStoriesByUuid(storiesByUuid);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                    String mediaUuid = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    String storyUuid = cursor.isNull(storyUuidIndex) ? null : cursor.getString(storyUuidIndex);
                    int index = cursor.getInt(indexIndex);
                    String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                    String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                    boolean isSeen = cursor.getInt(isSeenIndex) != 0;
                    boolean isApply = cursor.getInt(isApplyIndex) != 0;
                    Story24hEntity entity = new Story24hEntity(userUuid, mediaUuid, storyUuid, index, login, avatar, isSeen, isApply);
                    String key = cursor.isNull(mediaUuidIndex) ? null : cursor.getString(mediaUuidIndex);
                    StoryEntity story = key != null ? (StoryEntity) storiesByUuid.getOrDefault(key, null) : null;
                    result.add(new Story24hWithRelations(entity, story));
                }
                database.F();
            } finally {
                cursor.close();
            }
        } finally {
            database.q();
        }
        return result;
    }

    @Override
    public final Object call() throws Exception {
        // Dispatches on kind. Each branch opens its own cursor from query and closes it in a
        // finally, so the cursor is closed on every return and every exception.
        switch (kind) {
            // Kind 0 returns the first column of the first row as an Integer: a row holding 42
            // gives 42, while an empty result or a SQL NULL gives null. The && short-circuits, so
            // isNull is checked only once moveToFirst has placed the cursor on a row.
            case 0: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = b_2.v(database, query, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
            // Kind 1 builds one EvvoDorWithStories per row, with each day's stories filled in one
            // batch by fetchStoriesByDay keyed by the row's uuid. It calls f on the query at the
            // end of call().
            case 1: {
                AppDatabase database = dao.database;
                database.c();
                ArrayList<EvvoDorWithStories> result;
                try {
                    Cursor cursor = b_2.v(database, query, true);
                    try {
                        int uuidIndex = g_2.r(cursor, "uuid");
                        int userUuidIndex = g_2.r(cursor, "userUUID");
                        int timestampIndex = g_2.r(cursor, "timestamp");
                        int loginIndex = g_2.r(cursor, "login");
                        int avatarIndex = g_2.r(cursor, "avatar");
                        int previewIndex = g_2.r(cursor, "preview");
                        int isSeenIndex = g_2.r(cursor, "isSeen");
                        int isApplyIndex = g_2.r(cursor, "isApply");
                        int lastModifiedIndex = g_2.r(cursor, "lastModified");
                        // Unlike the mediaUuid pass in queryFeedStories, each distinct non-null
                        // uuid is seeded with an empty list rather than null. containsKey stops a
                        // repeated uuid from replacing a list that is already stored.
                        e_2 storiesByDay = new e_2();
                        while (cursor.moveToNext()) {
                            String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (key != null && !storiesByDay.containsKey(key)) {
                                storiesByDay.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // Called after the rewind and before the second pass, so every row built
                        // below sees the filled lists.
                        dao.fetchStoriesByDay(storiesByDay);
                        // One EvvoDorWithStories per cursor row, so a day uuid appearing on two
                        // rows yields two entries for that key.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                            String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                            String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                            boolean isSeen = cursor.getInt(isSeenIndex) != 0;
                            boolean isApply = cursor.getInt(isApplyIndex) != 0;
                            long lastModified = cursor.getLong(lastModifiedIndex);
                            EvvoDorEntity entity = new EvvoDorEntity(uuid, userUuid, timestamp, login, avatar, preview, isSeen, isApply, lastModified);
                            String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            // A null uuid gets a fresh empty list. A non-null uuid was seeded with
                            // a list in the first pass, so unless fetchStoriesByDay replaces or
                            // removes it, getOrDefault returns that list, and rows that share a
                            // uuid get the same stored value.
                            ArrayList stories = key != null ? (ArrayList) storiesByDay.getOrDefault(key, null)
                                    : new ArrayList<>();
                            result.add(new EvvoDorWithStories(entity, stories));
                        }
                        database.F();
                    } finally {
                        cursor.close();
                        // f on the query follows the cursor close inside the inner finally, so it
                        // runs even if reading a row throws.
                        query.f();
                    }
                } finally {
                    database.q();
                }
                return result;
            }
            // Kind 2 reads exactly as kind 1, including the seeded lists and the fetchStoriesByDay
            // batch. It differs only in not calling f on the query; finalize() does that for kind
            // 2.
            case 2: {
                AppDatabase database = dao.database;
                database.c();
                ArrayList<EvvoDorWithStories> result;
                try {
                    Cursor cursor = b_2.v(database, query, true);
                    try {
                        int uuidIndex = g_2.r(cursor, "uuid");
                        int userUuidIndex = g_2.r(cursor, "userUUID");
                        int timestampIndex = g_2.r(cursor, "timestamp");
                        int loginIndex = g_2.r(cursor, "login");
                        int avatarIndex = g_2.r(cursor, "avatar");
                        int previewIndex = g_2.r(cursor, "preview");
                        int isSeenIndex = g_2.r(cursor, "isSeen");
                        int isApplyIndex = g_2.r(cursor, "isApply");
                        int lastModifiedIndex = g_2.r(cursor, "lastModified");
                        e_2 storiesByDay = new e_2();
                        while (cursor.moveToNext()) {
                            String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (key != null && !storiesByDay.containsKey(key)) {
                                storiesByDay.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        dao.fetchStoriesByDay(storiesByDay);
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                            String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                            String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                            boolean isSeen = cursor.getInt(isSeenIndex) != 0;
                            boolean isApply = cursor.getInt(isApplyIndex) != 0;
                            long lastModified = cursor.getLong(lastModifiedIndex);
                            EvvoDorEntity entity = new EvvoDorEntity(uuid, userUuid, timestamp, login, avatar, preview, isSeen, isApply, lastModified);
                            String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            ArrayList stories = key != null ? (ArrayList) storiesByDay.getOrDefault(key, null)
                                    : new ArrayList<>();
                            result.add(new EvvoDorWithStories(entity, stories));
                        }
                        database.F();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.q();
                }
                return result;
            }
            // Kind 3 returns a single EvvoDorWithStories for the first row, or null when the query
            // returns no rows.
            case 3: {
                AppDatabase database = dao.database;
                database.c();
                EvvoDorWithStories result = null;
                try {
                    Cursor cursor = b_2.v(database, query, true);
                    try {
                        int uuidIndex = g_2.r(cursor, "uuid");
                        int userUuidIndex = g_2.r(cursor, "userUUID");
                        int timestampIndex = g_2.r(cursor, "timestamp");
                        int loginIndex = g_2.r(cursor, "login");
                        int avatarIndex = g_2.r(cursor, "avatar");
                        int previewIndex = g_2.r(cursor, "preview");
                        int isSeenIndex = g_2.r(cursor, "isSeen");
                        int isApplyIndex = g_2.r(cursor, "isApply");
                        int lastModifiedIndex = g_2.r(cursor, "lastModified");
                        e_2 storiesByDay = new e_2();
                        while (cursor.moveToNext()) {
                            String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (key != null && !storiesByDay.containsKey(key)) {
                                storiesByDay.put(key, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // Lists are fetched for the uuids of all rows, even though only the first
                        // row becomes a result below.
                        dao.fetchStoriesByDay(storiesByDay);
                        // moveToFirst goes straight to row 0 after the rewind, and any later rows
                        // are ignored.
                        if (cursor.moveToFirst()) {
                            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                            String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                            String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                            boolean isSeen = cursor.getInt(isSeenIndex) != 0;
                            boolean isApply = cursor.getInt(isApplyIndex) != 0;
                            long lastModified = cursor.getLong(lastModifiedIndex);
                            EvvoDorEntity entity = new EvvoDorEntity(uuid, userUuid, timestamp, login, avatar, preview, isSeen, isApply, lastModified);
                            String key = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            ArrayList stories = key != null ? (ArrayList) storiesByDay.getOrDefault(key, null)
                                    : new ArrayList<>();
                            // Assigned only inside the if, so result keeps its initial null when
                            // no row exists.
                            result = new EvvoDorWithStories(entity, stories);
                        }
                        database.F();
                    } finally {
                        cursor.close();
                        query.f();
                    }
                } finally {
                    database.q();
                }
                return result;
            }
            // Kind 4 is the same nullable single-Integer read as kind 0, including the call to f
            // on the query in the finally.
            case 4: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = b_2.v(database, query, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
            // Kind 5 maps the first column of the first row to a Boolean: 0 gives false, any other
            // integer such as 7 gives true, and no row or a SQL NULL gives null. It does not call
            // f on the query; finalize() does.
            case 5: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = b_2.v(database, query, false);
                Boolean result;
                try {
                    result = null;
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                        if (value != null) {
                            result = value.intValue() != 0;
                        }
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
            // Kind 6 returns the first column of every row as strings in cursor order. A SQL NULL
            // is kept as a null element rather than skipped, and an empty result gives an empty
            // list.
            case 6: {
                AppDatabase_Impl database = dao.database;
                Cursor cursor = b_2.v(database, query, false);
                ArrayList<String> result;
                try {
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.f();
                }
                return result;
            }
            // Kinds 7 and 8 run the same reader, and both rely on finalize() to call f on the
            // query.
            case 7:
                return queryFeedStories();
            case 8:
                return queryFeedStories();
            // Kinds 9 and 10 build the same list: 9 calls f on the query inside queryStories24h,
            // while 10 leaves it to finalize().
            case 9:
                return queryStories24h();
            case 10:
                return queryStories24hNoRelease();
            // Reached by kind 11 and by any value not listed above. It builds one
            // EvvoDorWithStory per row straight from the flattened story_ columns, with no second
            // pass and no fetch call.
            default: {
                // Although the read below passes false like the single-column kinds, this branch
                // still brackets it with c(), F() and q() as the two-pass kinds do.
                AppDatabase database = dao.database;
                database.c();
                ArrayList<EvvoDorWithStory> result;
                try {
                    Cursor cursor = b_2.v(database, query, false);
                    try {
                        int uuidIndex = g_2.r(cursor, "uuid");
                        int userUuidIndex = g_2.r(cursor, "userUUID");
                        int timestampIndex = g_2.r(cursor, "timestamp");
                        int loginIndex = g_2.r(cursor, "login");
                        int avatarIndex = g_2.r(cursor, "avatar");
                        int previewIndex = g_2.r(cursor, "preview");
                        int isSeenIndex = g_2.r(cursor, "isSeen");
                        int isApplyIndex = g_2.r(cursor, "isApply");
                        int lastModifiedIndex = g_2.r(cursor, "lastModified");
                        // Each story_ column is looked up apart from the day's own uuid, userUUID,
                        // timestamp, preview and isSeen columns, so the two entities read their
                        // like-named fields from different positions.
                        int storyUuidIndex = g_2.r(cursor, "story_uuid");
                        int storyUserUuidIndex = g_2.r(cursor, "story_userUUID");
                        int storyMediaTypeIndex = g_2.r(cursor, "story_mediaType");
                        int storyUrlPathIndex = g_2.r(cursor, "story_urlPath");
                        int storyPreviewIndex = g_2.r(cursor, "story_preview");
                        int storyTimestampIndex = g_2.r(cursor, "story_timestamp");
                        int storySizeIndex = g_2.r(cursor, "story_size");
                        int storyTotalDurationIndex = g_2.r(cursor, "story_totalDuration");
                        int storyIsSeenIndex = g_2.r(cursor, "story_isSeen");
                        int storyOriginalFilepathIndex = g_2.r(cursor, "story_originalFilepath");
                        int storyHumanTagsIndex = g_2.r(cursor, "story_humanTags");
                        int storyLinksIndex = g_2.r(cursor, "story_links");
                        int evvoDorUuidIndex = g_2.r(cursor, "story_evvoDorUuid");
                        int beldeRelCountIndex = g_2.r(cursor, "story_viewsCount");
                        // Builds one result per row, so rows that repeat a day uuid each produce
                        // their own EvvoDorEntity and EvvoDorWithStory.
                        result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                            String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                            String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                            boolean isSeen = cursor.getInt(isSeenIndex) != 0;
                            boolean isApply = cursor.getInt(isApplyIndex) != 0;
                            long lastModified = cursor.getLong(lastModifiedIndex);
                            EvvoDorEntity entity = new EvvoDorEntity(uuid, userUuid, timestamp, login, avatar, preview, isSeen, isApply, lastModified);
                            String storyUuid = cursor.isNull(storyUuidIndex) ? null : cursor.getString(storyUuidIndex);
                            String storyUserUuid = cursor.isNull(storyUserUuidIndex) ? null : cursor.getString(storyUserUuidIndex);
                            // Numeric story fields such as mediaType, size and totalDuration are
                            // read with getInt or getLong without a null check, unlike the string
                            // fields.
                            int mediaType = cursor.getInt(storyMediaTypeIndex);
                            String urlPath = cursor.isNull(storyUrlPathIndex) ? null : cursor.getString(storyUrlPathIndex);
                            String storyPreview = cursor.isNull(storyPreviewIndex) ? null : cursor.getString(storyPreviewIndex);
                            long storyTimestamp = cursor.getLong(storyTimestampIndex);
                            long size = cursor.getLong(storySizeIndex);
                            long totalDuration = cursor.getLong(storyTotalDurationIndex);
                            boolean storyIsSeen = cursor.getInt(storyIsSeenIndex) != 0;
                            String originalFilepath = cursor.isNull(storyOriginalFilepathIndex) ? null : cursor.getString(storyOriginalFilepathIndex);
                            String humanTags = cursor.isNull(storyHumanTagsIndex) ? null : cursor.getString(storyHumanTagsIndex);
                            String links = cursor.isNull(storyLinksIndex) ? null : cursor.getString(storyLinksIndex);
                            String evvoDorUuid = cursor.isNull(evvoDorUuidIndex) ? null : cursor.getString(evvoDorUuidIndex);
                            int viewsCount = cursor.getInt(beldeRelCountIndex);
                            // Arguments follow the order the columns were read above, ending with
                            // evvoDorUuid and the value from story_viewsCount. A StoryEntity is
                            // built for every row, even when all its story_ strings are null.
                            StoryEntity story = new StoryEntity(storyUuid, storyUserUuid, mediaType, urlPath, storyPreview, storyTimestamp, size,
                                    totalDuration, storyIsSeen, originalFilepath, humanTags, links, evvoDorUuid, viewsCount);
                            result.add(new EvvoDorWithStory(entity, story));
                        }
                        // As in the other bracketed branches, F() runs only when every row was
                        // read. f is not called on the query here, and finalize() has a case for
                        // kind 11 only.
                        database.F();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.q();
                }
                return result;
            }
        }
    }

    /** Kinds whose {@link #call()} doesn't release the query release it here. */
    @Override
    public void finalize() throws Throwable {
        // Calls f on the query for kinds 2, 5, 7, 8, 10 and 11, the kinds whose path through
        // call() does not; kinds 0, 1, 3, 4, 6 and 9 fall to the default case.
        switch (kind) {
            case 2:
                query.f();
                return;
            case 5:
                query.f();
                return;
            case 7:
                query.f();
                return;
            case 8:
                query.f();
                return;
            case 10:
                query.f();
                return;
            case 11:
                query.f();
                return;
            // Only this case calls super.finalize(); each case above returns right after calling
            // f.
            default:
                super.finalize();
                return;
        }
    }
}

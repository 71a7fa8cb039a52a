/*
 * Runs one prepared Room query against the message database and converts its cursor into the
 * result shape picked by the integer kind given to the constructor along with the DAO and the
 * query. call() switches on that kind. Some branches map the fifteen message columns of each row
 * into MessageEntity objects. Others also collect each row's uuid into four keyed maps, let the
 * DAO fill those maps with media, story, reply and post data, and wrap everything in
 * MessageWithMedia. The remaining branches read only the first column as a Boolean, Integer,
 * String or list of strings. Each branch closes its cursor, and each branch except kind 0 releases
 * the query in a finally block; for kind 0 the release happens in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessageMediaEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;
import com.torribex.live.data.database.entities.direct.MessageWithMedia;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implemented as a raw Callable, so call() returns Object and the caller must cast to whatever
 * type the chosen kind produces, for example a List for kinds 0, 1, 3 and 14 or a Boolean for kind
 * 5.
 */
public final class MessageQueryCallable2
implements Callable {
    /**
     * Selects the branch in call() and also decides in finalize whether the query is released
     * there; values 0 through 14 have their own branches and any other value falls to the default
     * Boolean read.
     */
    public final int kind;
    /**
     * Provides the database the query runs on and the loadMediaInto, loadStoriesInto,
     * loadRepliesInto and loadPostsInto helpers that fill the relation maps.
     */
    public final MessagesDao dao;
    /**
     * The bound statement to run. For every kind but 0 it is released in a finally block right
     * after its single run, so call() should run at most once per instance.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores its arguments; nothing runs until call(), so the query may be built on one
     * thread and executed on another.
     */
    public MessageQueryCallable2(MessagesDao messageDaoImpl, RoomSQLiteQuery roomSqlQuery, int n) {
        this.kind = n;
        this.dao = messageDaoImpl;
        this.query = roomSqlQuery;
    }

    /**
     * Reads column 0 of the first row as a Boolean. No rows or an SQL NULL give null; any nonzero
     * integer gives true. For example a stored 2 gives true and a stored 0 gives false. Kind 5
     * uses this method.
     */
    private final Object fetchFirstBoolean() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        // The copy flag is false because the rows are read in a single forward pass starting at
        // the first row.
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        // Starts as null, so both an empty result and a NULL cell come back as null rather than
        // false, letting callers distinguish "no answer" from "false".
        Boolean b10 = null;
        try {
            boolean bl = cursor.moveToFirst();
            if (bl) {
                // bl is reused to hold the NULL test, and the value is boxed so that NULL stays
                // distinct from 0 before the comparison.
                bl = cursor.isNull(0);
                Integer n = bl ? null : Integer.valueOf(cursor.getInt(0));
                if (n != null) {
                    bl = n != 0;
                    b10 = bl;
                }
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the query released before the value reaches the caller.
            return b10;
        }
        finally {
            // Closes the cursor before releasing the query. release hands the statement back to
            // Room for reuse, so this instance's query must not run again after this point.
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Builds one MessageWithMedia from the first result row and attaches the media list, story,
     * reply and post that the DAO loads for that row's uuid. Returns null when the query yields no
     * rows. Kind 6 uses this method.
     */
    private final Object fetchMessageWithMedia() {
        MessagesDao messageDaoImpl = this.dao;
        AppDatabase appDatabase = messageDaoImpl.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        // true is Room's copy flag. It lets DBUtil copy a windowed cursor into memory when needed,
        // which matters here because the rows are walked twice: once to gather keys and again
        // after rewinding.
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, true, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the query did not select a column, so the SQL must
            // return all fifteen message columns under exactly these names.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int serverUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUuid");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
            int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
            int messageAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorUUID");
            int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
            int forwardAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorUUID");
            int forwardAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorLogin");
            int messageAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorLogin");
            int forwardMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardMessageUuid");
            int messageStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageState");
            int isLastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLastMessage");
            int stickerUrlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrlPath");
            // Each map is keyed by message uuid. Media values are lists because one message can
            // have several media rows; story, reply and post hold a single entity each, which
            // stays null if nothing is found.
            ArrayMap<String, ArrayList<MessageMediaEntity>> mediaMap = new ArrayMap<>();
            ArrayMap<String, MessageStoryEntity> storyMap = new ArrayMap<>();
            ArrayMap<String, MessageReplyEntity> replyMap = new ArrayMap<>();
            ArrayMap<String, MessagePostEntity> postMap = new ArrayMap<>();
            // Collect the message keys so the related rows can be loaded in bulk
            while (cursor.moveToNext()) {
                // The uuid column is read once per map, so a row with a NULL uuid contributes no
                // key to any of the four maps.
                String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // The containsKey check stops a uuid that appears in several rows from swapping
                // its list for a new empty one. The other maps just get null put again, which does
                // no harm.
                if (mediaKey != null && !mediaMap.containsKey(mediaKey)) {
                    mediaMap.put(mediaKey, new ArrayList<>());
                }
                String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                if (storyKey != null) {
                    storyMap.put(storyKey, null);
                }
                String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                if (replyKey != null) {
                    replyMap.put(replyKey, null);
                }
                String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                if (postKey != null) {
                    postMap.put(postKey, null);
                }
            }
            // Rewinds to before the first row after the key pass, so the next read begins at the
            // start of the result.
            cursor.moveToPosition(-1);
            // The four loaders fill the maps in place by key. They must run after every key has
            // been collected and before any value is looked up, or the lookups below would find
            // only the placeholder null values or empty lists.
            messageDaoImpl.loadMediaInto(mediaMap);
            messageDaoImpl.loadStoriesInto(storyMap);
            messageDaoImpl.loadRepliesInto(replyMap);
            messageDaoImpl.loadPostsInto(postMap);
            // Only the first row becomes the result, even though keys were gathered from every row
            // and their relations loaded.
            if (cursor.moveToFirst()) {
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                // Primitive columns are read without a NULL check; only the string columns are
                // tested with isNull.
                long timestamp = cursor.getLong(timestampIndex);
                // Booleans are stored as integers: 1 gives true and 0 gives false, and any other
                // nonzero value also gives true.
                boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                String messageAuthorUuid = cursor.isNull(messageAuthorUuidIndex) ? null : cursor.getString(messageAuthorUuidIndex);
                String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                String forwardAuthorUuid = cursor.isNull(forwardAuthorUuidIndex) ? null : cursor.getString(forwardAuthorUuidIndex);
                String forwardAuthorLogin = cursor.isNull(forwardAuthorLoginIndex) ? null : cursor.getString(forwardAuthorLoginIndex);
                String messageAuthorLogin = cursor.isNull(messageAuthorLoginIndex) ? null : cursor.getString(messageAuthorLoginIndex);
                String forwardMessageUuid = cursor.isNull(forwardMessageUuidIndex) ? null : cursor.getString(forwardMessageUuidIndex);
                String messageState = cursor.isNull(messageStateIndex) ? null : cursor.getString(messageStateIndex);
                boolean isLastMessage = cursor.getInt(isLastMessageIndex) != 0;
                String stickerUrlPath = cursor.isNull(stickerUrlPathIndex) ? null : cursor.getString(stickerUrlPathIndex);
                // The arguments follow the constructor's parameter order. Adding or reordering a
                // column means changing both the index lookups above and this call.
                MessageEntity entity = new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath);
                String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // With a uuid, this takes whatever list the map holds for it after loading. With a
                // NULL uuid it uses a new empty list, so the media argument is not null in that
                // case.
                ArrayList media = mediaKey != null ? (ArrayList) mediaMap.getOrDefault(mediaKey, null) : new ArrayList<>();
                String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // The story is null either when the uuid is NULL or when the loader left null for
                // that key. The reply and post lookups below follow the same rule.
                MessageStoryEntity story = storyKey != null ? (MessageStoryEntity) storyMap.getOrDefault(storyKey, null) : null;
                String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                MessageReplyEntity reply = replyKey != null ? (MessageReplyEntity) replyMap.getOrDefault(replyKey, null) : null;
                String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                MessagePostEntity post = postKey != null ? (MessagePostEntity) postMap.getOrDefault(postKey, null) : null;
                // The cursor is closed and the query released by the finally block after this
                // object is built.
                return new MessageWithMedia(entity, media, story, reply, post);
            }
            // Reached only when moveToFirst fails, meaning the query returned no rows.
            return null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns column 0 of the first row boxed as an Integer, or null when there are no rows or the
     * cell is NULL. For example, a COUNT query yielding 3 returns 3. Kind 7 uses this method.
     */
    private final Object fetchFirstInt() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        try {
            // The short-circuit && makes sure getInt runs only on a row that exists and holds a
            // value.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Same first-column-to-Boolean rule as fetchFirstBoolean: no row or NULL gives null, 0 gives
     * false, any other integer gives true. Kind 8 uses this method.
     */
    private final Object fetchFirstBooleanD() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        // Null unless a non-NULL value is found in the first row.
        Boolean b10 = null;
        try {
            boolean bl = cursor.moveToFirst();
            if (bl) {
                bl = cursor.isNull(0);
                Integer n = bl ? null : Integer.valueOf(cursor.getInt(0));
                if (n != null) {
                    bl = n != 0;
                    b10 = bl;
                }
            }
            // The finally block closes the cursor and releases the query before this value is
            // returned.
            return b10;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns column 0 of the first row as a String, or null when the result is empty or that cell
     * is NULL. Rows after the first are ignored. Kind 9 uses this method.
     */
    private final Object fetchFirstString() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        try {
            // The isNull test comes before getString, so a NULL cell yields Java null without
            // reading the column.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Applies the Boolean rule described for fetchFirstBoolean to the first column of the first
     * row. Kind 10 uses this method.
     */
    private final Object fetchFirstBooleanF() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        // Stays null when no row exists or the value is NULL.
        Boolean b10 = null;
        try {
            boolean bl = cursor.moveToFirst();
            if (bl) {
                bl = cursor.isNull(0);
                Integer n = bl ? null : Integer.valueOf(cursor.getInt(0));
                if (n != null) {
                    bl = n != 0;
                    b10 = bl;
                }
            }
            return b10;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Applies the same Boolean rule once more, for kind 11: a result of 1 gives true, 0 gives
     * false, and no row gives null.
     */
    private final Object fetchFirstBooleanG() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        // Stays null when no row exists or the value is NULL.
        Boolean b10 = null;
        try {
            boolean bl = cursor.moveToFirst();
            if (bl) {
                bl = cursor.isNull(0);
                Integer n = bl ? null : Integer.valueOf(cursor.getInt(0));
                if (n != null) {
                    bl = n != 0;
                    b10 = bl;
                }
            }
            return b10;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns the first column of the first row as an Integer, or null when there is none, the
     * same way fetchFirstInt does. Kind 12 uses this method.
     */
    private final Object fetchFirstIntH() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        try {
            // NULL and a missing row both give null here, not 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Produces the same single MessageWithMedia as fetchMessageWithMedia, but runs the main query
     * and the four relation loads inside one database transaction, so the parent row and its
     * related rows are read from the same database state. Kind 13 uses this method.
     */
    private final Object fetchMessageWithMediaInTransaction() {
        RoomSQLiteQuery roomSqlQuery = this.query;
        MessagesDao messageDaoImpl = this.dao;
        AppDatabase appDatabase = messageDaoImpl.database;
        // The transaction opens before the cursor. The outer finally ends it, and because
        // setTransactionSuccessful is skipped on an exception, endTransaction then rolls the
        // transaction back.
        appDatabase.beginTransaction();
        try {
            // The copy flag is true because, as in the non-transactional version, the cursor is
            // walked twice.
            Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, true, null);
            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int serverUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUuid");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                int messageAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorUUID");
                int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                int forwardAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorUUID");
                int forwardAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorLogin");
                int messageAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorLogin");
                int forwardMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardMessageUuid");
                int messageStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageState");
                int isLastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLastMessage");
                int stickerUrlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrlPath");
                ArrayMap<String, ArrayList<MessageMediaEntity>> mediaMap = new ArrayMap<>();
                ArrayMap<String, MessageStoryEntity> storyMap = new ArrayMap<>();
                ArrayMap<String, MessageReplyEntity> replyMap = new ArrayMap<>();
                ArrayMap<String, MessagePostEntity> postMap = new ArrayMap<>();
                // First pass: registers every non-NULL uuid in all four maps so the loaders know
                // which related rows to fetch.
                while (cursor.moveToNext()) {
                    String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    // The containsKey guard keeps one media list per uuid even when the uuid
                    // repeats across rows.
                    if (mediaKey != null && !mediaMap.containsKey(mediaKey)) {
                        mediaMap.put(mediaKey, new ArrayList<>());
                    }
                    String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    if (storyKey != null) {
                        storyMap.put(storyKey, null);
                    }
                    String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    if (replyKey != null) {
                        replyMap.put(replyKey, null);
                    }
                    String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    if (postKey != null) {
                        postMap.put(postKey, null);
                    }
                }
                // Rewinds before the second read. moveToFirst would reposition anyway, but the
                // rewind leaves the cursor in a known state after the key pass.
                cursor.moveToPosition(-1);
                // The loaders run inside the open transaction, so they see the same data as the
                // main query.
                messageDaoImpl.loadMediaInto(mediaMap);
                messageDaoImpl.loadStoriesInto(storyMap);
                messageDaoImpl.loadRepliesInto(replyMap);
                messageDaoImpl.loadPostsInto(postMap);
                // The result is kept in a local so that setTransactionSuccessful can run once for
                // both the found and not-found outcomes.
                MessageWithMedia messageWithMedia;
                if (cursor.moveToFirst()) {
                    String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                    String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                    boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                    String messageAuthorUuid = cursor.isNull(messageAuthorUuidIndex) ? null : cursor.getString(messageAuthorUuidIndex);
                    String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                    String forwardAuthorUuid = cursor.isNull(forwardAuthorUuidIndex) ? null : cursor.getString(forwardAuthorUuidIndex);
                    String forwardAuthorLogin = cursor.isNull(forwardAuthorLoginIndex) ? null : cursor.getString(forwardAuthorLoginIndex);
                    String messageAuthorLogin = cursor.isNull(messageAuthorLoginIndex) ? null : cursor.getString(messageAuthorLoginIndex);
                    String forwardMessageUuid = cursor.isNull(forwardMessageUuidIndex) ? null : cursor.getString(forwardMessageUuidIndex);
                    String messageState = cursor.isNull(messageStateIndex) ? null : cursor.getString(messageStateIndex);
                    boolean isLastMessage = cursor.getInt(isLastMessageIndex) != 0;
                    String stickerUrlPath = cursor.isNull(stickerUrlPathIndex) ? null : cursor.getString(stickerUrlPathIndex);
                    MessageEntity entity = new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath);
                    String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    // A NULL uuid gives an empty list; otherwise the value is whatever
                    // loadMediaInto left under the key.
                    ArrayList media = mediaKey != null ? (ArrayList) mediaMap.getOrDefault(mediaKey, null) : new ArrayList<>();
                    String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    MessageStoryEntity story = storyKey != null ? (MessageStoryEntity) storyMap.getOrDefault(storyKey, null) : null;
                    String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    MessageReplyEntity reply = replyKey != null ? (MessageReplyEntity) replyMap.getOrDefault(replyKey, null) : null;
                    String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    MessagePostEntity post = postKey != null ? (MessagePostEntity) postMap.getOrDefault(postKey, null) : null;
                    messageWithMedia = new MessageWithMedia(entity, media, story, reply, post);
                } else {
                    // An empty result still completes the transaction normally and returns null.
                    messageWithMedia = null;
                }
                // Success is marked only after the object is fully built. Any exception thrown
                // earlier skips this line, so endTransaction rolls back.
                appDatabase.setTransactionSuccessful();
                return messageWithMedia;
            }
            finally {
                // The inner finally closes the cursor and releases the query before the outer
                // finally ends the transaction.
                cursor.close();
                roomSqlQuery.release();
            }
        }
        finally {
            // Runs on every exit path, including exceptions from the query or the loaders, so the
            // transaction is never left open.
            appDatabase.endTransaction();
        }
    }

    /**
     * Returns column 0 of every row as a string, in cursor order, keeping NULL cells as null
     * entries. An empty result gives an empty list, not null. Kind 14 uses this method.
     */
    private final Object fetchStringList() {
        AppDatabase appDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
        try {
            // Sized from getCount so the list does not grow while rows are added.
            ArrayList list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return list;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // Maps every row into a MessageWithMedia inside a transaction. This is the one branch
            // that closes its cursor without releasing the query, so the query stays bound after
            // call returns.
            case 0: {
                MessagesDao messageDaoImpl = this.dao;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.beginTransaction();
                try {
                    // Uses this.query directly instead of a local because this branch never
                    // releases it here.
                    Cursor cursor = DBUtil.query(appDatabase, this.query, true, null);
                    try {
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int serverUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUuid");
                        int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                        int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                        int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                        int messageAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorUUID");
                        int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                        int forwardAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorUUID");
                        int forwardAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorLogin");
                        int messageAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorLogin");
                        int forwardMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardMessageUuid");
                        int messageStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageState");
                        int isLastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLastMessage");
                        int stickerUrlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrlPath");
                        ArrayMap<String, ArrayList<MessageMediaEntity>> mediaMap = new ArrayMap<>();
                        ArrayMap<String, MessageStoryEntity> storyMap = new ArrayMap<>();
                        ArrayMap<String, MessageReplyEntity> replyMap = new ArrayMap<>();
                        ArrayMap<String, MessagePostEntity> postMap = new ArrayMap<>();
                        // First pass over all rows: collects the uuids that the loaders need, with
                        // one media list per distinct uuid.
                        while (cursor.moveToNext()) {
                            String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (mediaKey != null && !mediaMap.containsKey(mediaKey)) {
                                mediaMap.put(mediaKey, new ArrayList<>());
                            }
                            String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (storyKey != null) {
                                storyMap.put(storyKey, null);
                            }
                            String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (replyKey != null) {
                                replyMap.put(replyKey, null);
                            }
                            String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (postKey != null) {
                                postMap.put(postKey, null);
                            }
                        }
                        // The rewind is required here. The mapping loop below advances with
                        // moveToNext, and without it the cursor would still sit past the last row,
                        // so the loop would run zero times and the list would come back empty.
                        cursor.moveToPosition(-1);
                        // All four maps are filled before any row is mapped, so each row's lookups
                        // find loaded data instead of placeholders.
                        messageDaoImpl.loadMediaInto(mediaMap);
                        messageDaoImpl.loadStoriesInto(storyMap);
                        messageDaoImpl.loadRepliesInto(replyMap);
                        messageDaoImpl.loadPostsInto(postMap);
                        // Pre-sized to the row count. The list keeps cursor order, so the SQL's
                        // ORDER BY decides the order of messages.
                        ArrayList messages = new ArrayList<>(cursor.getCount());
                        // Second pass: one MessageWithMedia per row. Rows that share a uuid get
                        // the same media list instance and the same story, reply and post objects,
                        // because all are taken from the shared maps.
                        while (cursor.moveToNext()) {
                            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                            boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                            String messageAuthorUuid = cursor.isNull(messageAuthorUuidIndex) ? null : cursor.getString(messageAuthorUuidIndex);
                            String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                            String forwardAuthorUuid = cursor.isNull(forwardAuthorUuidIndex) ? null : cursor.getString(forwardAuthorUuidIndex);
                            String forwardAuthorLogin = cursor.isNull(forwardAuthorLoginIndex) ? null : cursor.getString(forwardAuthorLoginIndex);
                            String messageAuthorLogin = cursor.isNull(messageAuthorLoginIndex) ? null : cursor.getString(messageAuthorLoginIndex);
                            String forwardMessageUuid = cursor.isNull(forwardMessageUuidIndex) ? null : cursor.getString(forwardMessageUuidIndex);
                            String messageState = cursor.isNull(messageStateIndex) ? null : cursor.getString(messageStateIndex);
                            boolean isLastMessage = cursor.getInt(isLastMessageIndex) != 0;
                            String stickerUrlPath = cursor.isNull(stickerUrlPathIndex) ? null : cursor.getString(stickerUrlPathIndex);
                            MessageEntity entity = new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath);
                            String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            ArrayList media;
                            // The lookup happens only when the row has a uuid; otherwise the
                            // message gets a fresh empty media list.
                            if (mediaKey != null) {
                                media = (ArrayList) mediaMap.getOrDefault(mediaKey, null);
                            } else {
                                media = new ArrayList<>();
                            }
                            // The story, reply and post lookups follow the same rule as media,
                            // except that a NULL uuid yields null instead of an empty object.
                            String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessageStoryEntity story = storyKey != null ? (MessageStoryEntity) storyMap.getOrDefault(storyKey, null) : null;
                            String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessageReplyEntity reply = replyKey != null ? (MessageReplyEntity) replyMap.getOrDefault(replyKey, null) : null;
                            String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessagePostEntity post = postKey != null ? (MessagePostEntity) postMap.getOrDefault(postKey, null) : null;
                            messages.add(new MessageWithMedia(entity, media, story, reply, post));
                        }
                        // Marked successful only after every row has been mapped; an exception in
                        // the loop skips this, and endTransaction then rolls back.
                        appDatabase.setTransactionSuccessful();
                        return messages;
                    }
                    finally {
                        // The query itself is released in finalize() for this kind
                        cursor.close();
                    }
                }
                finally {
                    // Ends the transaction on every exit from this branch. The query itself is
                    // still held after this point.
                    appDatabase.endTransaction();
                }
            }
            // Maps every row into a plain MessageEntity without loading any relations or opening a
            // transaction. An empty result gives an empty list.
            case 1: {
                AppDatabase appDatabase = this.dao.database;
                RoomSQLiteQuery roomSqlQuery = this.query;
                // The copy flag is false because the rows are read once, front to back.
                Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
                try {
                    // The column lookups throw if any of the fifteen names is missing from the
                    // query's projection.
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int serverUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUuid");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                    int messageAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorUUID");
                    int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                    int forwardAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorUUID");
                    int forwardAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorLogin");
                    int messageAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorLogin");
                    int forwardMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardMessageUuid");
                    int messageStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageState");
                    int isLastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLastMessage");
                    int stickerUrlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrlPath");
                    // Pre-sized from the row count; the entities are appended in cursor order.
                    ArrayList messages = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                        boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                        String messageAuthorUuid = cursor.isNull(messageAuthorUuidIndex) ? null : cursor.getString(messageAuthorUuidIndex);
                        String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                        String forwardAuthorUuid = cursor.isNull(forwardAuthorUuidIndex) ? null : cursor.getString(forwardAuthorUuidIndex);
                        String forwardAuthorLogin = cursor.isNull(forwardAuthorLoginIndex) ? null : cursor.getString(forwardAuthorLoginIndex);
                        String messageAuthorLogin = cursor.isNull(messageAuthorLoginIndex) ? null : cursor.getString(messageAuthorLoginIndex);
                        String forwardMessageUuid = cursor.isNull(forwardMessageUuidIndex) ? null : cursor.getString(forwardMessageUuidIndex);
                        String messageState = cursor.isNull(messageStateIndex) ? null : cursor.getString(messageStateIndex);
                        boolean isLastMessage = cursor.getInt(isLastMessageIndex) != 0;
                        String stickerUrlPath = cursor.isNull(stickerUrlPathIndex) ? null : cursor.getString(stickerUrlPathIndex);
                        // Same constructor argument order as in the relation branches; the fields
                        // map one to one to the indexes looked up above.
                        messages.add(new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath));
                    }
                    // The finally block closes the cursor and releases the query after the list is
                    // built.
                    return messages;
                }
                finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // Maps only the first row into a MessageEntity and ignores the rest; returns null when
            // there are no rows.
            case 2: {
                AppDatabase appDatabase = this.dao.database;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
                try {
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int serverUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUuid");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                    int messageAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorUUID");
                    int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                    int forwardAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorUUID");
                    int forwardAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorLogin");
                    int messageAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorLogin");
                    int forwardMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardMessageUuid");
                    int messageStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageState");
                    int isLastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLastMessage");
                    int stickerUrlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrlPath");
                    // Stays null unless moveToFirst finds a row.
                    MessageEntity entity = null;
                    if (cursor.moveToFirst()) {
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                        boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                        String messageAuthorUuid = cursor.isNull(messageAuthorUuidIndex) ? null : cursor.getString(messageAuthorUuidIndex);
                        String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                        String forwardAuthorUuid = cursor.isNull(forwardAuthorUuidIndex) ? null : cursor.getString(forwardAuthorUuidIndex);
                        String forwardAuthorLogin = cursor.isNull(forwardAuthorLoginIndex) ? null : cursor.getString(forwardAuthorLoginIndex);
                        String messageAuthorLogin = cursor.isNull(messageAuthorLoginIndex) ? null : cursor.getString(messageAuthorLoginIndex);
                        String forwardMessageUuid = cursor.isNull(forwardMessageUuidIndex) ? null : cursor.getString(forwardMessageUuidIndex);
                        String messageState = cursor.isNull(messageStateIndex) ? null : cursor.getString(messageStateIndex);
                        boolean isLastMessage = cursor.getInt(isLastMessageIndex) != 0;
                        String stickerUrlPath = cursor.isNull(stickerUrlPathIndex) ? null : cursor.getString(stickerUrlPathIndex);
                        entity = new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath);
                    }
                    // The entity, or null, is returned only after the finally block has released
                    // the cursor and the query.
                    return entity;
                }
                finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // Collects column 0 of every row as a string, with NULL cells kept as null entries;
            // the same logic as fetchStringList.
            case 3: {
                AppDatabase appDatabase = this.dao.database;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
                try {
                    // Pre-sized to the row count; an empty result gives an empty list.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // Same flow as fetchMessageWithMediaInTransaction: one MessageWithMedia from the first
            // row, with relations loaded inside a transaction, or null when there are no rows.
            case 4: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                MessagesDao messageDaoImpl = this.dao;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.beginTransaction();
                try {
                    // The copy flag is true because the cursor is read once for keys and again for
                    // the first row.
                    Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, true, null);
                    try {
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int serverUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverUuid");
                        int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                        int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                        int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
                        int messageAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorUUID");
                        int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                        int forwardAuthorUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorUUID");
                        int forwardAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardAuthorLogin");
                        int messageAuthorLoginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageAuthorLogin");
                        int forwardMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "forwardMessageUuid");
                        int messageStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageState");
                        int isLastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLastMessage");
                        int stickerUrlPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrlPath");
                        ArrayMap<String, ArrayList<MessageMediaEntity>> mediaMap = new ArrayMap<>();
                        ArrayMap<String, MessageStoryEntity> storyMap = new ArrayMap<>();
                        ArrayMap<String, MessageReplyEntity> replyMap = new ArrayMap<>();
                        ArrayMap<String, MessagePostEntity> postMap = new ArrayMap<>();
                        // Collects uuids from all rows, although only the first row's relations
                        // end up in the result.
                        while (cursor.moveToNext()) {
                            String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (mediaKey != null && !mediaMap.containsKey(mediaKey)) {
                                mediaMap.put(mediaKey, new ArrayList<>());
                            }
                            String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (storyKey != null) {
                                storyMap.put(storyKey, null);
                            }
                            String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (replyKey != null) {
                                replyMap.put(replyKey, null);
                            }
                            String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            if (postKey != null) {
                                postMap.put(postKey, null);
                            }
                        }
                        // Rewinds after the key pass; the moveToFirst call below then selects the
                        // row to map.
                        cursor.moveToPosition(-1);
                        // The loaders must finish before the lookups in the mapping block below.
                        messageDaoImpl.loadMediaInto(mediaMap);
                        messageDaoImpl.loadStoriesInto(storyMap);
                        messageDaoImpl.loadRepliesInto(replyMap);
                        messageDaoImpl.loadPostsInto(postMap);
                        MessageWithMedia messageWithMedia;
                        if (cursor.moveToFirst()) {
                            String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            long timestamp = cursor.getLong(timestampIndex);
                            boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                            boolean isEdited = cursor.getInt(isEditedIndex) != 0;
                            String messageAuthorUuid = cursor.isNull(messageAuthorUuidIndex) ? null : cursor.getString(messageAuthorUuidIndex);
                            String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                            String forwardAuthorUuid = cursor.isNull(forwardAuthorUuidIndex) ? null : cursor.getString(forwardAuthorUuidIndex);
                            String forwardAuthorLogin = cursor.isNull(forwardAuthorLoginIndex) ? null : cursor.getString(forwardAuthorLoginIndex);
                            String messageAuthorLogin = cursor.isNull(messageAuthorLoginIndex) ? null : cursor.getString(messageAuthorLoginIndex);
                            String forwardMessageUuid = cursor.isNull(forwardMessageUuidIndex) ? null : cursor.getString(forwardMessageUuidIndex);
                            String messageState = cursor.isNull(messageStateIndex) ? null : cursor.getString(messageStateIndex);
                            boolean isLastMessage = cursor.getInt(isLastMessageIndex) != 0;
                            String stickerUrlPath = cursor.isNull(stickerUrlPathIndex) ? null : cursor.getString(stickerUrlPathIndex);
                            MessageEntity entity = new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath);
                            String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            // A NULL uuid gives an empty media list; the story, reply and post
                            // lookups below give null in that case.
                            ArrayList media = mediaKey != null ? (ArrayList) mediaMap.getOrDefault(mediaKey, null) : new ArrayList<>();
                            String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessageStoryEntity story = storyKey != null ? (MessageStoryEntity) storyMap.getOrDefault(storyKey, null) : null;
                            String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessageReplyEntity reply = replyKey != null ? (MessageReplyEntity) replyMap.getOrDefault(replyKey, null) : null;
                            String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessagePostEntity post = postKey != null ? (MessagePostEntity) postMap.getOrDefault(postKey, null) : null;
                            messageWithMedia = new MessageWithMedia(entity, media, story, reply, post);
                        } else {
                            messageWithMedia = null;
                        }
                        // Reached for both outcomes, found and not found, so an empty result still
                        // commits the transaction instead of rolling back.
                        appDatabase.setTransactionSuccessful();
                        return messageWithMedia;
                    }
                    finally {
                        // The cursor and the query are released before the outer finally ends the
                        // transaction.
                        cursor.close();
                        roomSqlQuery.release();
                    }
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            // Kinds 5 through 14 delegate to the private helpers. Each helper runs the query once
            // and releases it in its own finally block.
            case 5:
                return fetchFirstBoolean();
            case 6:
                return fetchMessageWithMedia();
            case 7:
                return fetchFirstInt();
            case 8:
                return fetchFirstBooleanD();
            case 9:
                return fetchFirstString();
            case 10:
                return fetchFirstBooleanF();
            case 11:
                return fetchFirstBooleanG();
            case 12:
                return fetchFirstIntH();
            case 13:
                return fetchMessageWithMediaInTransaction();
            case 14:
                return fetchStringList();
            // Any kind outside 0 through 14, including negative values, reads the first column as
            // a Boolean using the same rule: no row or NULL gives null, 0 gives false, and
            // anything else gives true.
            default: {
                AppDatabase appDatabase = this.dao.database;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
                // Stays null unless the first row holds a non-NULL value.
                Boolean b10 = null;
                try {
                    boolean bl = cursor.moveToFirst();
                    if (bl) {
                        bl = cursor.isNull(0);
                        Integer n = bl ? null : Integer.valueOf(cursor.getInt(0));
                        if (n != null) {
                            bl = n != 0;
                            b10 = bl;
                        }
                    }
                    // The cursor is closed and the query released before this value reaches the
                    // caller.
                    return b10;
                }
                finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }

    /**
     * Releases the query for kind 0, since that branch of call() only closes its cursor. Other
     * kinds already released their query in call(), so they defer to Object's finalize. This runs
     * only when the garbage collector finalizes the instance, so the kind 0 query stays held until
     * then.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

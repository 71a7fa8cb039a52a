package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.g_2;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;
import com.torribex.live.data.database.entities.direct.MessageWithMedia;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.di2.RoomSqlQuery;
import arraymap.e_2;
import tasks.ContextDrawables;

/**
 * Runs one prepared message query per instance. kind picks the row shape, whether related rows are
 * loaded and whether a transaction is used. Every branch closes its cursor, and all but kind 0
 * release the query before returning or throwing.
 */
public final class MessageQueryCallable2
implements Callable {
    /**
     * Selects the branch in call() and in finalize(). Values 0 to 14 have their own branch; any
     * other value, negative ones included, takes the default boolean branch.
     */
    public final int kind;
    public final MessageDaoImpl dao;
    /**
     * For kind 0 this query is not released by call(), so it stays usable across repeated calls
     * until finalize() releases it.
     */
    public final RoomSqlQuery query;

    public MessageQueryCallable2(MessageDaoImpl messageDaoImpl, RoomSqlQuery roomSqlQuery, int n) {
        this.kind = n;
        this.dao = messageDaoImpl;
        this.query = roomSqlQuery;
    }

    /**
     * Reads only column 0 of the first row. It returns null when there is no row or the value is
     * SQL NULL, and otherwise true for any non-zero value (0 gives false, 1 or 7 give true).
     */
    private final Object fetchFirstBoolean() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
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
            // The cursor is closed before the query is released, and both run even when reading
            // throws, so no path leaves either open.
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Builds at most one MessageWithMedia from the first row, with media, story, reply and post
     * attached. Unlike kinds 4 and 13, it runs without a transaction. It returns null when the
     * query yields no rows.
     */
    private final Object fetchMessageWithMedia() {
        MessageDaoImpl messageDaoImpl = this.dao;
        AppDatabase appDatabase = messageDaoImpl.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, true);
        try {
            // Column indexes are resolved once before any row is read and then reused in both
            // passes below.
            int uuidIndex = g_2.r(cursor, "uuid");
            int serverUuidIndex = g_2.r(cursor, "serverUuid");
            int textIndex = g_2.r(cursor, "text");
            int timestampIndex = g_2.r(cursor, "timestamp");
            int isUnreadIndex = g_2.r(cursor, "isUnread");
            int isEditedIndex = g_2.r(cursor, "isEdited");
            int messageAuthorUuidIndex = g_2.r(cursor, "messageAuthorUUID");
            int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
            int forwardAuthorUuidIndex = g_2.r(cursor, "forwardAuthorUUID");
            int forwardAuthorLoginIndex = g_2.r(cursor, "forwardAuthorLogin");
            int messageAuthorLoginIndex = g_2.r(cursor, "messageAuthorLogin");
            int forwardMessageUuidIndex = g_2.r(cursor, "forwardMessageUuid");
            int messageStateIndex = g_2.r(cursor, "messageState");
            int isLastMessageIndex = g_2.r(cursor, "isLastMessage");
            int stickerUrlPathIndex = g_2.r(cursor, "stickerUrlPath");
            e_2 mediaMap = new e_2();
            e_2 storyMap = new e_2();
            e_2 replyMap = new e_2();
            e_2 postMap = new e_2();
            // Collect the message keys so the related rows can be loaded in bulk
            while (cursor.moveToNext()) {
                String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // Duplicate uuids in the result share one list. The containsKey check stops a
                // later row from replacing a list that an earlier row already created.
                if (mediaKey != null && !mediaMap.containsKey(mediaKey)) {
                    mediaMap.put(mediaKey, new ArrayList<>());
                }
                String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // Only the key matters here. The null value is a placeholder for the loader to
                // fill, so a repeated uuid just writes null over null.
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
            // Rewinds to before the first row after the key-collecting pass has moved the cursor
            // to the end.
            cursor.moveToPosition(-1);
            // All four maps must be filled before the second pass, because that pass only reads
            // from them. Every map is keyed by the message uuid.
            messageDaoImpl.loadMediaInto(mediaMap);
            messageDaoImpl.loadStoriesInto(storyMap);
            messageDaoImpl.loadRepliesInto(replyMap);
            messageDaoImpl.loadPostsInto(postMap);
            // Only the first row becomes a result. Later rows only added their keys to the maps.
            if (cursor.moveToFirst()) {
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                String serverUuid = cursor.isNull(serverUuidIndex) ? null : cursor.getString(serverUuidIndex);
                String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                // The integer and boolean columns are read without an isNull check, so a NULL
                // there comes back as 0, which gives a timestamp of 0 or false.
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
                // A message with a NULL uuid gets a fresh empty media list. Story, reply and post
                // then stay null.
                ArrayList media = mediaKey != null ? (ArrayList) mediaMap.getOrDefault(mediaKey, null) : new ArrayList<>();
                String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                MessageStoryEntity story = storyKey != null ? (MessageStoryEntity) storyMap.getOrDefault(storyKey, null) : null;
                String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                MessageReplyEntity reply = replyKey != null ? (MessageReplyEntity) replyMap.getOrDefault(replyKey, null) : null;
                String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                MessagePostEntity post = postKey != null ? (MessagePostEntity) postMap.getOrDefault(postKey, null) : null;
                return new MessageWithMedia(entity, media, story, reply, post);
            }
            return null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Integer in column 0 of the first row, or null when there is no row or the value is SQL NULL.
     * A value of 0 is returned as 0, not null.
     */
    private final Object fetchFirstInt() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Same mapping as fetchFirstBoolean, used for kind 8.
     */
    private final Object fetchFirstBooleanD() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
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
     * String in column 0 of the first row, or null when there is no row or the value is SQL NULL.
     */
    private final Object fetchFirstString() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Same mapping as fetchFirstBoolean, used for kind 10.
     */
    private final Object fetchFirstBooleanF() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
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
     * Same mapping as fetchFirstBoolean, used for kind 11.
     */
    private final Object fetchFirstBooleanG() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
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
     * Same mapping as fetchFirstInt, used for kind 12.
     */
    private final Object fetchFirstIntH() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        }
        finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Same result as fetchMessageWithMedia, but the main query and the four relation loads all run
     * between finishTransaction() and finish().
     */
    private final Object fetchMessageWithMediaInTransaction() {
        RoomSqlQuery roomSqlQuery = this.query;
        MessageDaoImpl messageDaoImpl = this.dao;
        AppDatabase appDatabase = messageDaoImpl.__db;
        // Paired with finish() in the outer finally. The cursor is closed and the query released
        // before that finish() runs.
        appDatabase.finishTransaction();
        try {
            Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, true);
            try {
                int uuidIndex = g_2.r(cursor, "uuid");
                int serverUuidIndex = g_2.r(cursor, "serverUuid");
                int textIndex = g_2.r(cursor, "text");
                int timestampIndex = g_2.r(cursor, "timestamp");
                int isUnreadIndex = g_2.r(cursor, "isUnread");
                int isEditedIndex = g_2.r(cursor, "isEdited");
                int messageAuthorUuidIndex = g_2.r(cursor, "messageAuthorUUID");
                int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                int forwardAuthorUuidIndex = g_2.r(cursor, "forwardAuthorUUID");
                int forwardAuthorLoginIndex = g_2.r(cursor, "forwardAuthorLogin");
                int messageAuthorLoginIndex = g_2.r(cursor, "messageAuthorLogin");
                int forwardMessageUuidIndex = g_2.r(cursor, "forwardMessageUuid");
                int messageStateIndex = g_2.r(cursor, "messageState");
                int isLastMessageIndex = g_2.r(cursor, "isLastMessage");
                int stickerUrlPathIndex = g_2.r(cursor, "stickerUrlPath");
                e_2 mediaMap = new e_2();
                e_2 storyMap = new e_2();
                e_2 replyMap = new e_2();
                e_2 postMap = new e_2();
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
                cursor.moveToPosition(-1);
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
                // Reached only when both passes and all four loads complete without throwing. An
                // empty result still counts as success and returns null.
                appDatabase.setTransactionSuccessful();
                return messageWithMedia;
            }
            finally {
                cursor.close();
                roomSqlQuery.release();
            }
        }
        finally {
            appDatabase.finish();
        }
    }

    /**
     * Column 0 of every row, in cursor order. SQL NULL values stay as null entries, so the list
     * size always equals the row count.
     */
    private final Object fetchStringList() {
        AppDatabase appDatabase = this.dao.__db;
        RoomSqlQuery roomSqlQuery = this.query;
        Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
        try {
            // The list is sized from the row count up front, so adding elements never grows it.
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

    /**
     * Kinds 0 to 4 and the default are mapped inline; kinds 5 to 14 delegate to the helpers above.
     * Each call runs the query once more against the current data.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            // List of every row as MessageWithMedia with its relations, read inside a transaction.
            // An empty result gives an empty list, not null.
            case 0: {
                MessageDaoImpl messageDaoImpl = this.dao;
                AppDatabase appDatabase = messageDaoImpl.__db;
                appDatabase.finishTransaction();
                try {
                    // Unlike the other branches, the finally below only closes the cursor. The
                    // query stays open so this callable can be called again.
                    Cursor cursor = ContextDrawables.createCursor(appDatabase, this.query, true);
                    try {
                        int uuidIndex = g_2.r(cursor, "uuid");
                        int serverUuidIndex = g_2.r(cursor, "serverUuid");
                        int textIndex = g_2.r(cursor, "text");
                        int timestampIndex = g_2.r(cursor, "timestamp");
                        int isUnreadIndex = g_2.r(cursor, "isUnread");
                        int isEditedIndex = g_2.r(cursor, "isEdited");
                        int messageAuthorUuidIndex = g_2.r(cursor, "messageAuthorUUID");
                        int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                        int forwardAuthorUuidIndex = g_2.r(cursor, "forwardAuthorUUID");
                        int forwardAuthorLoginIndex = g_2.r(cursor, "forwardAuthorLogin");
                        int messageAuthorLoginIndex = g_2.r(cursor, "messageAuthorLogin");
                        int forwardMessageUuidIndex = g_2.r(cursor, "forwardMessageUuid");
                        int messageStateIndex = g_2.r(cursor, "messageState");
                        int isLastMessageIndex = g_2.r(cursor, "isLastMessage");
                        int stickerUrlPathIndex = g_2.r(cursor, "stickerUrlPath");
                        e_2 mediaMap = new e_2();
                        e_2 storyMap = new e_2();
                        e_2 replyMap = new e_2();
                        e_2 postMap = new e_2();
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
                        // Rewind so that the moveToNext loop below starts again at the first row.
                        cursor.moveToPosition(-1);
                        messageDaoImpl.loadMediaInto(mediaMap);
                        messageDaoImpl.loadStoriesInto(storyMap);
                        messageDaoImpl.loadRepliesInto(replyMap);
                        messageDaoImpl.loadPostsInto(postMap);
                        // One entry per row, duplicates included. Rows sharing a uuid get the same
                        // media list instance.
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
                            MessageEntity entity = new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath);
                            String mediaKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            ArrayList media;
                            // A NULL uuid has no key in any map, so the message gets its own empty
                            // media list and no story, reply or post.
                            if (mediaKey != null) {
                                media = (ArrayList) mediaMap.getOrDefault(mediaKey, null);
                            } else {
                                media = new ArrayList<>();
                            }
                            String storyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessageStoryEntity story = storyKey != null ? (MessageStoryEntity) storyMap.getOrDefault(storyKey, null) : null;
                            String replyKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessageReplyEntity reply = replyKey != null ? (MessageReplyEntity) replyMap.getOrDefault(replyKey, null) : null;
                            String postKey = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            MessagePostEntity post = postKey != null ? (MessagePostEntity) postMap.getOrDefault(postKey, null) : null;
                            messages.add(new MessageWithMedia(entity, media, story, reply, post));
                        }
                        // Marked successful only after every row is mapped. A throw while reading
                        // skips this line but still reaches finish().
                        appDatabase.setTransactionSuccessful();
                        return messages;
                    }
                    finally {
                        // The query itself is released in finalize() for this kind
                        cursor.close();
                    }
                }
                finally {
                    appDatabase.finish();
                }
            }
            // Plain MessageEntity list with no relations and no transaction. An empty result gives
            // an empty list.
            case 1: {
                AppDatabase appDatabase = this.dao.__db;
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
                try {
                    int uuidIndex = g_2.r(cursor, "uuid");
                    int serverUuidIndex = g_2.r(cursor, "serverUuid");
                    int textIndex = g_2.r(cursor, "text");
                    int timestampIndex = g_2.r(cursor, "timestamp");
                    int isUnreadIndex = g_2.r(cursor, "isUnread");
                    int isEditedIndex = g_2.r(cursor, "isEdited");
                    int messageAuthorUuidIndex = g_2.r(cursor, "messageAuthorUUID");
                    int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                    int forwardAuthorUuidIndex = g_2.r(cursor, "forwardAuthorUUID");
                    int forwardAuthorLoginIndex = g_2.r(cursor, "forwardAuthorLogin");
                    int messageAuthorLoginIndex = g_2.r(cursor, "messageAuthorLogin");
                    int forwardMessageUuidIndex = g_2.r(cursor, "forwardMessageUuid");
                    int messageStateIndex = g_2.r(cursor, "messageState");
                    int isLastMessageIndex = g_2.r(cursor, "isLastMessage");
                    int stickerUrlPathIndex = g_2.r(cursor, "stickerUrlPath");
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
                        messages.add(new MessageEntity(uuid, serverUuid, text, timestamp, isUnread, isEdited, messageAuthorUuid, dialogUuid, forwardAuthorUuid, forwardAuthorLogin, messageAuthorLogin, forwardMessageUuid, messageState, isLastMessage, stickerUrlPath));
                    }
                    return messages;
                }
                finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // First row as a bare MessageEntity with no relations, or null when there are no rows.
            // Any further rows are ignored.
            case 2: {
                AppDatabase appDatabase = this.dao.__db;
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
                try {
                    int uuidIndex = g_2.r(cursor, "uuid");
                    int serverUuidIndex = g_2.r(cursor, "serverUuid");
                    int textIndex = g_2.r(cursor, "text");
                    int timestampIndex = g_2.r(cursor, "timestamp");
                    int isUnreadIndex = g_2.r(cursor, "isUnread");
                    int isEditedIndex = g_2.r(cursor, "isEdited");
                    int messageAuthorUuidIndex = g_2.r(cursor, "messageAuthorUUID");
                    int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                    int forwardAuthorUuidIndex = g_2.r(cursor, "forwardAuthorUUID");
                    int forwardAuthorLoginIndex = g_2.r(cursor, "forwardAuthorLogin");
                    int messageAuthorLoginIndex = g_2.r(cursor, "messageAuthorLogin");
                    int forwardMessageUuidIndex = g_2.r(cursor, "forwardMessageUuid");
                    int messageStateIndex = g_2.r(cursor, "messageState");
                    int isLastMessageIndex = g_2.r(cursor, "isLastMessage");
                    int stickerUrlPathIndex = g_2.r(cursor, "stickerUrlPath");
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
                    return entity;
                }
                finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // Same as kind 14: column 0 of every row as strings, with NULLs kept as null entries.
            case 3: {
                AppDatabase appDatabase = this.dao.__db;
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
                try {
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
            // Same as kind 13: the first row with relations inside a transaction, or null when
            // there are no rows.
            case 4: {
                RoomSqlQuery roomSqlQuery = this.query;
                MessageDaoImpl messageDaoImpl = this.dao;
                AppDatabase appDatabase = messageDaoImpl.__db;
                appDatabase.finishTransaction();
                try {
                    Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, true);
                    try {
                        int uuidIndex = g_2.r(cursor, "uuid");
                        int serverUuidIndex = g_2.r(cursor, "serverUuid");
                        int textIndex = g_2.r(cursor, "text");
                        int timestampIndex = g_2.r(cursor, "timestamp");
                        int isUnreadIndex = g_2.r(cursor, "isUnread");
                        int isEditedIndex = g_2.r(cursor, "isEdited");
                        int messageAuthorUuidIndex = g_2.r(cursor, "messageAuthorUUID");
                        int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                        int forwardAuthorUuidIndex = g_2.r(cursor, "forwardAuthorUUID");
                        int forwardAuthorLoginIndex = g_2.r(cursor, "forwardAuthorLogin");
                        int messageAuthorLoginIndex = g_2.r(cursor, "messageAuthorLogin");
                        int forwardMessageUuidIndex = g_2.r(cursor, "forwardMessageUuid");
                        int messageStateIndex = g_2.r(cursor, "messageState");
                        int isLastMessageIndex = g_2.r(cursor, "isLastMessage");
                        int stickerUrlPathIndex = g_2.r(cursor, "stickerUrlPath");
                        e_2 mediaMap = new e_2();
                        e_2 storyMap = new e_2();
                        e_2 replyMap = new e_2();
                        e_2 postMap = new e_2();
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
                        // Rewind after the key pass. The moveToFirst below would reposition the
                        // cursor anyway, but the loads run from this state.
                        cursor.moveToPosition(-1);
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
                        appDatabase.setTransactionSuccessful();
                        return messageWithMedia;
                    }
                    finally {
                        cursor.close();
                        roomSqlQuery.release();
                    }
                }
                finally {
                    appDatabase.finish();
                }
            }
            // Kinds 5 to 14 each release their own query in their helper's finally.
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
            // Any kind not listed above, negative ones included, is read as the first-row boolean:
            // null, or true for a non-zero value.
            default: {
                AppDatabase appDatabase = this.dao.__db;
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = ContextDrawables.createCursor(appDatabase, roomSqlQuery, false);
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
        }
    }

    /**
     * Only kind 0 keeps its query after call(), so only that kind releases it here. For the other
     * kinds the query was already released in call().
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

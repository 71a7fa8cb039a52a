package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.g_2;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.direct.DialogEntity;

import dbutil.ContextDrawables;
import app.di2.RoomSqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one dialog query. Type 0 gives the first column as a String or null, type 1 gives a list of
 * DialogEntity, and any other value gives the first row as a DialogEntity or null.
 */
public final class DialogQuery implements Callable {

    public final int type;

    public final MediaSampleSource owner;

    public final RoomSqlQuery query;

    public DialogQuery(MediaSampleSource owner, RoomSqlQuery query, int type) {
        this.type = type;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                RoomSqlQuery roomSqlQuery = this.query;
                // owner.source must hold an AppDatabase_Impl, otherwise the cast throws before any
                // query runs.
                Cursor cursor = ContextDrawables.query((AppDatabase_Impl) this.owner.source, roomSqlQuery, false);
                try {
                    // Null covers both an empty result and a NULL first column.
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 1: {
                // The query is released in finalize() for this case
                Cursor cursor = ContextDrawables.query((AppDatabase_Impl) this.owner.source, this.query, false);
                try {
                    int userUuidIndex = g_2.r(cursor, "userUuid");
                    int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                    int dialogAvatarIndex = g_2.r(cursor, "dialogAvatar");
                    int dialogNameIndex = g_2.r(cursor, "dialogName");
                    int isUnreadIndex = g_2.r(cursor, "isUnread");
                    int isApplyIndex = g_2.r(cursor, "isApply");
                    int lastMessageUuidIndex = g_2.r(cursor, "lastMessageUuid");
                    int timestampIndex = g_2.r(cursor, "timestamp");
                    int textIndex = g_2.r(cursor, "text");
                    int mediaSizeIndex = g_2.r(cursor, "mediaSize");
                    int hasStoryIndex = g_2.r(cursor, "hasStory");
                    int hasPostIndex = g_2.r(cursor, "hasPost");
                    int isAudioMessageIndex = g_2.r(cursor, "isAudioMessage");
                    int isStickerIndex = g_2.r(cursor, "isSticker");
                    // An empty cursor gives an empty list, not null.
                    ArrayList dialogs = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                        String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                        String dialogAvatar = cursor.isNull(dialogAvatarIndex) ? null : cursor.getString(dialogAvatarIndex);
                        String dialogName = cursor.isNull(dialogNameIndex) ? null : cursor.getString(dialogNameIndex);
                        // Boolean columns are stored as integers, and any nonzero value reads as
                        // true. timestamp and mediaSize are read without a NULL check.
                        boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                        boolean isApply = cursor.getInt(isApplyIndex) != 0;
                        String lastMessageUuid = cursor.isNull(lastMessageUuidIndex) ? null : cursor.getString(lastMessageUuidIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        int mediaSize = cursor.getInt(mediaSizeIndex);
                        boolean hasStory = cursor.getInt(hasStoryIndex) != 0;
                        boolean hasPost = cursor.getInt(hasPostIndex) != 0;
                        boolean isAudioMessage = cursor.getInt(isAudioMessageIndex) != 0;
                        boolean isSticker = cursor.getInt(isStickerIndex) != 0;
                        dialogs.add(new DialogEntity(userUuid, dialogUuid, dialogAvatar, dialogName, isUnread, isApply, lastMessageUuid, timestamp, text, mediaSize, hasStory, hasPost, isAudioMessage, isSticker));
                    }
                    return dialogs;
                } finally {
                    // Only the cursor is closed here, so the query stays held after call()
                    // returns. Releasing it here too would release it twice once finalize() runs.
                    cursor.close();
                }
            }
            default: {
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = ContextDrawables.query((AppDatabase_Impl) this.owner.source, roomSqlQuery, false);
                try {
                    int userUuidIndex = g_2.r(cursor, "userUuid");
                    int dialogUuidIndex = g_2.r(cursor, "dialogUuid");
                    int dialogAvatarIndex = g_2.r(cursor, "dialogAvatar");
                    int dialogNameIndex = g_2.r(cursor, "dialogName");
                    int isUnreadIndex = g_2.r(cursor, "isUnread");
                    int isApplyIndex = g_2.r(cursor, "isApply");
                    int lastMessageUuidIndex = g_2.r(cursor, "lastMessageUuid");
                    int timestampIndex = g_2.r(cursor, "timestamp");
                    int textIndex = g_2.r(cursor, "text");
                    int mediaSizeIndex = g_2.r(cursor, "mediaSize");
                    int hasStoryIndex = g_2.r(cursor, "hasStory");
                    int hasPostIndex = g_2.r(cursor, "hasPost");
                    int isAudioMessageIndex = g_2.r(cursor, "isAudioMessage");
                    int isStickerIndex = g_2.r(cursor, "isSticker");
                    // Only the first row is mapped, and any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                        String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                        String dialogAvatar = cursor.isNull(dialogAvatarIndex) ? null : cursor.getString(dialogAvatarIndex);
                        String dialogName = cursor.isNull(dialogNameIndex) ? null : cursor.getString(dialogNameIndex);
                        boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                        boolean isApply = cursor.getInt(isApplyIndex) != 0;
                        String lastMessageUuid = cursor.isNull(lastMessageUuidIndex) ? null : cursor.getString(lastMessageUuidIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        int mediaSize = cursor.getInt(mediaSizeIndex);
                        boolean hasStory = cursor.getInt(hasStoryIndex) != 0;
                        boolean hasPost = cursor.getInt(hasPostIndex) != 0;
                        boolean isAudioMessage = cursor.getInt(isAudioMessageIndex) != 0;
                        boolean isSticker = cursor.getInt(isStickerIndex) != 0;
                        return new DialogEntity(userUuid, dialogUuid, dialogAvatar, dialogName, isUnread, isApply, lastMessageUuid, timestamp, text, mediaSize, hasStory, hasPost, isAudioMessage, isSticker);
                    }
                    return null;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }

    /**
     * Only type 1 releases its query here, because every other type already released it in call(),
     * and a second release would repeat that. Release waits on garbage collection, so its timing
     * is not fixed, and it may happen even if call() never ran.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.type) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

/*
 * Runs one bound Room query against the owner's source and returns a result shaped by type. Type 0
 * gives the first column of the first row as a String or null, type 1 gives a list with one
 * DialogEntity per row, and any other value gives the first row as a DialogEntity or null. Type 0
 * and the default branch release the query right after reading. Type 1 keeps it held until the
 * object is finalized, which lets that instance's call() run more than once. Every branch closes
 * its cursor in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import com.torribex.live.data.database.entities.direct.DialogEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DialogQuery implements Callable {

    /**
     * Chooses the branch in both call() and finalize(), so it also decides where the query gets
     * released.
     */
    public final int type;

    /**
     * Only its source database is read.
     */
    public final DialogsDao owner;

    /**
     * Bound query; call() releases it for every type except 1, and finalize() releases it for type
     * 1.
     */
    public final RoomSQLiteQuery query;

    public DialogQuery(DialogsDao owner, RoomSQLiteQuery query, int type) {
        this.type = type;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                // No copy and no cancellation signal are requested for this read.
                Cursor cursor = DBUtil.query(this.owner.source, roomSqlQuery, false, null);
                try {
                    // Null for an empty result or an SQL NULL in the first column; e.g. a single
                    // row holding "abc" yields "abc".
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 1: {
                // The query is released in finalize() for this case
                Cursor cursor = DBUtil.query(this.owner.source, this.query, false, null);
                try {
                    // All fourteen column indexes are looked up up front, so a result missing any
                    // of them throws before rows are read, even when it is empty.
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
                    int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                    int dialogAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogAvatar");
                    int dialogNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogName");
                    int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int lastMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageUuid");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int mediaSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaSize");
                    int hasStoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasStory");
                    int hasPostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasPost");
                    int isAudioMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAudioMessage");
                    int isStickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSticker");
                    // Sized to the row count; no rows give an empty list rather than null.
                    ArrayList dialogs = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                        String dialogUuid = cursor.isNull(dialogUuidIndex) ? null : cursor.getString(dialogUuidIndex);
                        String dialogAvatar = cursor.isNull(dialogAvatarIndex) ? null : cursor.getString(dialogAvatarIndex);
                        String dialogName = cursor.isNull(dialogNameIndex) ? null : cursor.getString(dialogNameIndex);
                        // Flag columns are read as integers and tested against zero, e.g. 2 reads
                        // as true; unlike the text columns, they have no isNull check.
                        boolean isUnread = cursor.getInt(isUnreadIndex) != 0;
                        boolean isApply = cursor.getInt(isApplyIndex) != 0;
                        String lastMessageUuid = cursor.isNull(lastMessageUuidIndex) ? null : cursor.getString(lastMessageUuidIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        // mediaSize is a plain int read without an isNull check.
                        int mediaSize = cursor.getInt(mediaSizeIndex);
                        boolean hasStory = cursor.getInt(hasStoryIndex) != 0;
                        boolean hasPost = cursor.getInt(hasPostIndex) != 0;
                        boolean isAudioMessage = cursor.getInt(isAudioMessageIndex) != 0;
                        boolean isSticker = cursor.getInt(isStickerIndex) != 0;
                        // Argument order must match DialogEntity's constructor; swapping two
                        // values of the same type, such as two Strings or two booleans, would
                        // still compile.
                        dialogs.add(new DialogEntity(userUuid, dialogUuid, dialogAvatar, dialogName, isUnread, isApply, lastMessageUuid, timestamp, text, mediaSize, hasStory, hasPost, isAudioMessage, isSticker));
                    }
                    return dialogs;
                } finally {
                    // Only the cursor is closed here, which keeps the query valid for another
                    // call() on this instance.
                    cursor.close();
                }
            }
            default: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.source, roomSqlQuery, false, null);
                try {
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
                    int dialogUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogUuid");
                    int dialogAvatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogAvatar");
                    int dialogNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dialogName");
                    int isUnreadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int lastMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessageUuid");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int mediaSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaSize");
                    int hasStoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasStory");
                    int hasPostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasPost");
                    int isAudioMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAudioMessage");
                    int isStickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSticker");
                    // Maps just the first row; further rows are skipped, and an empty result
                    // yields null.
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
                    // Both the cursor and the query are given back here, on a normal return and on
                    // exceptions alike.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }

    /**
     * Releases the query only for type 1, the one branch whose call() leaves it held; every other
     * type has its query released inside call(), so it only defers to the superclass.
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

/*
 * Supplies the SQL for one reusable write statement to Room's SharedSQLiteStatement, which
 * compiles the text returned by createQuery and hands it to callers who bind the ? placeholders in
 * order. The text is picked by a type number. Types 0 to 28 each have their own case, and any
 * other value falls to the default delete on messages.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ModificationStatement extends SharedSQLiteStatement {

    /**
     * Fixed at construction, so a given instance always yields the same SQL.
     */
    public final int type;

    public ModificationStatement(AppDatabase database, int type) {
        super(database);
        this.type = type;
    }

    // SQL of the statement selected by type
    @Override
    protected String createQuery() {
        switch (this.type) {
            case 0:
                return "delete from accounts where userUuid = ?";
            case 1:
                // Removes the rows that share the userUuid of the row with the smallest timestamp;
                // there are no placeholders to bind.
                return "delete from accounts where userUuid = (select userUuid from accounts order by timestamp asc limit 1)";
            case 2:
                return "delete from accounts where userUuid = ?";
            case 3:
                return "delete from dialogs";
            case 4:
                return "delete from dialogs where dialogUuid=?";
            case 5:
                return "delete from events";
            case 6:
                return "update favorite_posts set isLiked = ? where uuid = ?";
            case 7:
                // Adds the bound amount, so binding 1 increments likes and -1 decrements it; the
                // first placeholder is the delta and the second is the uuid.
                return "update favorite_posts set likes = likes + ? where uuid = ?";
            case 8:
                return "update favorite_posts set isHideComments = ? where uuid = ?";
            case 9:
                return "update favorite_posts set shareCount = shareCount + ? where uuid = ?";
            case 10:
                return "delete from favorite_posts where uuid = ?";
            case 11:
                return "delete from favorite_post_remote_key";
            case 12:
                return "delete from flips where userUUID = ?";
            case 13:
                return "UPDATE flips set isSubscribed = ? where userUUID = ?";
            case 14:
                return "update flips set isLiked = ? where uuid = ?";
            case 15:
                return "update flips set likes = likes + ? where uuid = ?";
            case 16:
                return "update flips set isCommentsHiden = ? where uuid = ?";
            case 17:
                return "update flips set isFavorite = ? where uuid = ?";
            case 18:
                return "update flips set shareCount = shareCount + ? where uuid = ?";
            case 19:
                return "delete from messages where serverUuid = ?";
            case 20:
                return "delete from messages where dialogUuid = ?";
            case 21:
                return "delete from messages";
            case 22:
                return "update messages set text = ? where serverUuid = ?";
            case 23:
                // Clears the flag for one dialog, while type 24 sets it on that dialog's newest
                // message whose messageState differs from the second bound value.
                return "update messages set isLastMessage = 0 where isLastMessage = 1 and dialogUuid = ?";
            case 24:
                return "update messages set isLastMessage = 1 where uuid = (select uuid from messages where dialogUuid = ? and messageState != ? order by timestamp desc limit 1)";
            case 25:
                return "update message_stories set storyAvailable = ? where uuid = ?";
            case 26:
                return "update message_posts set postAvailable = ? where postUuid = ? and messageUuid = ?";
            case 27:
                return "update message_posts set postAvailable = ? where postUuid = ?";
            case 28:
                return "delete from messages where messageState = ? and uuid != ?";
            default:
                // Any type outside 0 to 28, negative ones included, lands here.
                return "delete from messages where messageState = ? and dialogUuid = ?";
        }
    }
}

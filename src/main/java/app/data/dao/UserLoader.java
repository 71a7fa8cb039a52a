package app.data.dao;

import android.database.Cursor;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.UserEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one UserEntity; both kinds run the query on database.primary, read the same
 * seventeen columns and build the entity in the same way.
 */
public final class UserLoader implements Callable {

    public final int kind;
    public final RoleDispatcher database;
    public final S1.v_2 query;

    public UserLoader(RoleDispatcher database, S1.v_2 query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0: {
                // This task owns the query it was given and calls f on it once the read is done,
                // so the query is not kept for later runs by this instance.
                AppDatabase_Impl db = (AppDatabase_Impl) this.database.primary;
                S1.v_2 sqlQuery = this.query;
                Cursor cursor = c5.b_2.v(db, sqlQuery, false);
                try {
                    int uuidIdx = android.support.v4.media.session.g_2.r(cursor, "uuid");
                    int avatarIdx = android.support.v4.media.session.g_2.r(cursor, "avatar");
                    int loginIdx = android.support.v4.media.session.g_2.r(cursor, "login");
                    int nameIdx = android.support.v4.media.session.g_2.r(cursor, "name");
                    int surnameIdx = android.support.v4.media.session.g_2.r(cursor, "surname");
                    int descriptionIdx = android.support.v4.media.session.g_2.r(cursor, "description");
                    int linksIdx = android.support.v4.media.session.g_2.r(cursor, "links");
                    int postsNumberIdx = android.support.v4.media.session.g_2.r(cursor, "postsNumber");
                    int subscribersNumberIdx = android.support.v4.media.session.g_2.r(cursor, "subscribersNumber");
                    int subscriptionsNumberIdx = android.support.v4.media.session.g_2.r(cursor, "subscriptionsNumber");
                    int subscriptionTimestampIdx = android.support.v4.media.session.g_2.r(cursor, "subscriptionTimestamp");
                    int publicationsIdx = android.support.v4.media.session.g_2.r(cursor, "publications");
                    int isPrivateIdx = android.support.v4.media.session.g_2.r(cursor, "isPrivate");
                    int isApplyIdx = android.support.v4.media.session.g_2.r(cursor, "isApply");
                    int blockIdx = android.support.v4.media.session.g_2.r(cursor, "block");
                    int isSubsReqIdx = android.support.v4.media.session.g_2.r(cursor, "isSubsReq");
                    int storyViewStatusIdx = android.support.v4.media.session.g_2.r(cursor, "storyViewStatus");
                    UserEntity result = null;
                    // Only the first row is read; further rows are ignored, and an empty result
                    // returns null.
                    if (cursor.moveToFirst()) {
                        String uuid = cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx);
                        String avatar = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                        String login = cursor.isNull(loginIdx) ? null : cursor.getString(loginIdx);
                        String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                        String surname = cursor.isNull(surnameIdx) ? null : cursor.getString(surnameIdx);
                        String description = cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx);
                        String links = cursor.isNull(linksIdx) ? null : cursor.getString(linksIdx);
                        // Counts, the timestamp and block are read as long with no isNull check,
                        // while the text columns become null when the column is NULL.
                        long postsNumber = cursor.getLong(postsNumberIdx);
                        long subscribersNumber = cursor.getLong(subscribersNumberIdx);
                        long subscriptionsNumber = cursor.getLong(subscriptionsNumberIdx);
                        long subscriptionTimestamp = cursor.getLong(subscriptionTimestampIdx);
                        String publications = cursor.isNull(publicationsIdx) ? null : cursor.getString(publicationsIdx);
                        // Stored ints become booleans by a nonzero test, so 0 is false and 1 or -1
                        // is true.
                        boolean isPrivate = cursor.getInt(isPrivateIdx) != 0;
                        boolean isApply = cursor.getInt(isApplyIdx) != 0;
                        long block = cursor.getLong(blockIdx);
                        boolean isSubsReq = cursor.getInt(isSubsReqIdx) != 0;
                        String storyViewStatus = cursor.isNull(storyViewStatusIdx) ? null : cursor.getString(storyViewStatusIdx);
                        result = new UserEntity(uuid, avatar, login, name, surname, description, links, postsNumber, subscribersNumber, subscriptionsNumber, subscriptionTimestamp, publications, isPrivate, isApply, block, isSubsReq, storyViewStatus);
                    }
                    return result;
                } finally {
                    // The cursor is closed before f is called on the query, and both run whether
                    // mapping succeeds or throws.
                    cursor.close();
                    sqlQuery.f();
                }
            }
            default: {
                // Same mapping as kind 0; any kind other than 0 comes here.
                AppDatabase_Impl db = (AppDatabase_Impl) this.database.primary;
                S1.v_2 sqlQuery = this.query;
                Cursor cursor = c5.b_2.v(db, sqlQuery, false);
                try {
                    int uuidIdx = android.support.v4.media.session.g_2.r(cursor, "uuid");
                    int avatarIdx = android.support.v4.media.session.g_2.r(cursor, "avatar");
                    int loginIdx = android.support.v4.media.session.g_2.r(cursor, "login");
                    int nameIdx = android.support.v4.media.session.g_2.r(cursor, "name");
                    int surnameIdx = android.support.v4.media.session.g_2.r(cursor, "surname");
                    int descriptionIdx = android.support.v4.media.session.g_2.r(cursor, "description");
                    int linksIdx = android.support.v4.media.session.g_2.r(cursor, "links");
                    int postsNumberIdx = android.support.v4.media.session.g_2.r(cursor, "postsNumber");
                    int subscribersNumberIdx = android.support.v4.media.session.g_2.r(cursor, "subscribersNumber");
                    int subscriptionsNumberIdx = android.support.v4.media.session.g_2.r(cursor, "subscriptionsNumber");
                    int subscriptionTimestampIdx = android.support.v4.media.session.g_2.r(cursor, "subscriptionTimestamp");
                    int publicationsIdx = android.support.v4.media.session.g_2.r(cursor, "publications");
                    int isPrivateIdx = android.support.v4.media.session.g_2.r(cursor, "isPrivate");
                    int isApplyIdx = android.support.v4.media.session.g_2.r(cursor, "isApply");
                    int blockIdx = android.support.v4.media.session.g_2.r(cursor, "block");
                    int isSubsReqIdx = android.support.v4.media.session.g_2.r(cursor, "isSubsReq");
                    int storyViewStatusIdx = android.support.v4.media.session.g_2.r(cursor, "storyViewStatus");
                    UserEntity result = null;
                    if (cursor.moveToFirst()) {
                        String uuid = cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx);
                        String avatar = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                        String login = cursor.isNull(loginIdx) ? null : cursor.getString(loginIdx);
                        String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                        String surname = cursor.isNull(surnameIdx) ? null : cursor.getString(surnameIdx);
                        String description = cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx);
                        String links = cursor.isNull(linksIdx) ? null : cursor.getString(linksIdx);
                        long postsNumber = cursor.getLong(postsNumberIdx);
                        long subscribersNumber = cursor.getLong(subscribersNumberIdx);
                        long subscriptionsNumber = cursor.getLong(subscriptionsNumberIdx);
                        long subscriptionTimestamp = cursor.getLong(subscriptionTimestampIdx);
                        String publications = cursor.isNull(publicationsIdx) ? null : cursor.getString(publicationsIdx);
                        boolean isPrivate = cursor.getInt(isPrivateIdx) != 0;
                        boolean isApply = cursor.getInt(isApplyIdx) != 0;
                        long block = cursor.getLong(blockIdx);
                        boolean isSubsReq = cursor.getInt(isSubsReqIdx) != 0;
                        String storyViewStatus = cursor.isNull(storyViewStatusIdx) ? null : cursor.getString(storyViewStatusIdx);
                        result = new UserEntity(uuid, avatar, login, name, surname, description, links, postsNumber, subscribersNumber, subscriptionsNumber, subscriptionTimestamp, publications, isPrivate, isApply, block, isSubsReq, storyViewStatus);
                    }
                    return result;
                } finally {
                    cursor.close();
                    sqlQuery.f();
                }
            }
        }
    }
}

/*
 * Provides access to favorite posts and their media. Saving writes post rows and their media rows
 * in one transaction, and deleting goes through one shared statement. loadFavoritePostMedia fills
 * a caller-supplied map of media lists keyed by post uuid. Each public write runs through
 * CoroutinesRoom.execute with the transaction flag set.
 */
package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Set;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The favorite posts DAO (AppDatabase.feedDao()/favoritePostsDao(), tables favorite_posts and
 * favorite_posts_media): the database in target, the shared statement in dependency and the
 * upsertion adapters of the posts in store and of their media in state.
 */
public final class FavoritePostsDao {
    public final AppDatabase target;
    public final ModificationStatement dependency;
    public final EntityUpsertionAdapter<Object> store;
    public final EntityUpsertionAdapter<Object> state;

    public FavoritePostsDao(AppDatabase database) {
        this.target = database;
        new ModificationStatement(database, 6);
        new ModificationStatement(database, 7);
        new ModificationStatement(database, 8);
        new ModificationStatement(database, 9);
        this.dependency = new ModificationStatement(database, 10);
        this.store = new EntityUpsertionAdapter<>(
            new EntityInsertAdapter(database, 3),
            new MultiEntityUpdateAdapter(database, 3)
        );
        this.state = new EntityUpsertionAdapter<>(
            new EntityInsertAdapter(database, 4),
            new MultiEntityUpdateAdapter(database, 4)
        );
    }

    /**
     * Fills each list in the map with the favorite_posts_media rows whose postUuid equals that
     * list's key, as PostDao.fetchPostMediaRelationship does for post_media.
     */
    public final void loadFavoritePostMedia(ArrayMap<String, ArrayList<FavoritePostMediaEntity>> map) {
        Set<String> keySet = map.keySet();
        // An empty map needs no query, so the method returns at once and leaves the lists
        // untouched.
        if (keySet.isEmpty()) {
            return;
        }
        // Larger maps are split by RelationUtil.recursiveFetchArrayMap into batches, so each query
        // stays within 999 bound parameters. Each batch is loaded by a recursive call that fills
        // the same lists. Example: 2,500 keys run as several calls of at most 999 keys each.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> {
                loadFavoritePostMedia(batch);
                return Unit.INSTANCE;
            });
            return;
        }
        // The select names its columns in a fixed order, so the row is read below by positions 0
        // to 14. Only postUuid is looked up by name.
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`postUuid`,`width`,`height`,`size`,`totalDuration` FROM `favorite_posts_media` WHERE `postUuid` IN (");
        int count = keySet.size();
        // This adds one comma-separated placeholder per key, so with 3 keys the clause ends "IN
        // (?,?,?)".
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        // SQLite parameters are numbered from 1. index therefore starts at 1 and follows the key
        // set's iteration order.
        int index = 1;
        for (String key : keySet) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(target, query, false, null);
        try {
            int postUuidIndex = CursorUtil.getColumnIndex(cursor, "postUuid");
            // Without a postUuid column no row can be matched to a list, so the method returns,
            // and the finally block still closes the cursor.
            if (postUuidIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String postUuid = cursor.isNull(postUuidIndex) ? null : cursor.getString(postUuidIndex);
                // Each row is appended to the list stored under its postUuid. A null postUuid or a
                // missing list skips the row, so the caller must supply a list per key.
                ArrayList<FavoritePostMediaEntity> mediaList = postUuid == null ? null : map.get(postUuid);
                if (mediaList != null) {
                    // isSeen is stored as an integer and is true for any non-zero value. Nullable
                    // text columns map SQL null to null, and numeric columns are read directly.
                    mediaList.add(new FavoritePostMediaEntity(
                        cursor.isNull(0) ? null : cursor.getString(0),
                        cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.getInt(2),
                        cursor.isNull(3) ? null : cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.getLong(5),
                        cursor.getInt(6) != 0,
                        cursor.isNull(7) ? null : cursor.getString(7),
                        cursor.isNull(8) ? null : cursor.getString(8),
                        cursor.isNull(9) ? null : cursor.getString(9),
                        cursor.isNull(10) ? null : cursor.getString(10),
                        cursor.getInt(11),
                        cursor.getInt(12),
                        cursor.getLong(13),
                        cursor.getLong(14)));
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final Object deletePostFromFavorites(String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(target, true, () -> {
            SupportSQLiteStatement statement = dependency.acquire();
            // uuid is bound as parameter 1 before the transaction begins. It must not be null,
            // because bindString is used.
            statement.bindString(1, uuid);
            try {
                // Whatever the delete does, endTransaction and then release both run, so the
                // shared statement is ready for the next call.
                target.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    target.setTransactionSuccessful();
                } finally {
                    target.endTransaction();
                }
            } finally {
                dependency.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Writes the post row, then its media rows, in one transaction. */
    public final Object insertFavoritePost(FavoritePostWithMedia post, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(target, true, () -> {
            // A failing media upsert also undoes the post row, so this call never leaves a post
            // stored without its media.
            target.runInTransaction(() -> {
                store.upsert(post.getFavoritesPostEntity());
                state.upsert(post.getMedia());
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Writes the posts one after another, each post row before its media rows, in one transaction. */
    public final Object insertFavoritePost(List<FavoritePostWithMedia> posts, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(target, true, () -> {
            // With a list, one failure rolls back every post in it. An empty list commits an empty
            // transaction.
            target.runInTransaction(() -> {
                for (FavoritePostWithMedia post : posts) {
                    store.upsert(post.getFavoritesPostEntity());
                    state.upsert(post.getMedia());
                }
            });
            return Unit.INSTANCE;
        }, continuation);
    }
}

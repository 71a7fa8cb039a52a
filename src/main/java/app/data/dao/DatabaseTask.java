package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import app.db.SqliteStatementWrapper;
import app.di2.EntityStatementAdapter;
import app.di2.RoomSqlQuery;
import app.dispatch.AbstractDatabaseHelper;
import app.text.PrivacyPolicyEventMapping;
import app.util.ContextDrawables;
import com.bumptech.glide.d_2;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.SearchEntity;
import com.torribex.live.data.database.entities.accounts.AccountEntity;
import com.torribex.live.data.database.entities.direct.DialogEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;
import com.torribex.live.data.database.entities.events.EventEntity;
import com.torribex.live.data.database.entities.flips.FlipsEntity;
import com.torribex.live.data.database.entities.posts.PostRecommendationRemoteKey;
import com.torribex.live.data.database.entities.posts.PublicationEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;
import com.torribex.live.data.database.entities.stories.EvvoDorEntity;
import kc.m_2;
import arraymap.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one database operation picked by operation. Owner and argument are cast inside call() to
 * the types that case expects. A mismatched pairing therefore shows up only as a
 * ClassCastException when the task runs, not when it is built. Any code outside 2 to 28 falls to
 * the default branch, which treats the owner as a EvvoDorDao.
 */
public final class DatabaseTask implements Callable {
    public final int operation;
    public final Object owner;
    public final Object argument;

    /**
     * Nothing is checked here. Operation, owner and argument are stored as given and stay fixed
     * for the life of the task.
     */
    public DatabaseTask(Object owner, int operation, Object argument) {
        this.operation = operation;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Every write branch returns the same m_2.a value. A caller can learn that a write succeeded
     * only from the absence of an exception. The read branches return mapped row data, or null
     * when nothing matches.
     */
    public final Object call() {
        switch (this.operation) {
            case 28: {
                StateHolder stateHolder = (StateHolder)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)stateHolder.database;
                // All transactional branches follow the same order. finishTransaction runs before
                // the try, close2 is reached only if the work returns without throwing, and
                // refreshInvalidation runs on every path. When the work throws, close2 is skipped
                // and the exception propagates after the finally.
                appDatabase.finishTransaction();
                try {
                    ((RoleDispatcher)stateHolder.dispatcher).insertAllOrReplace((List)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 27: {
                PostFeedRepository postFeedRepository = (PostFeedRepository)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)postFeedRepository.factory;
                appDatabase.finishTransaction();
                try {
                    ((RoleDispatcher)postFeedRepository.pool).insertAllOrReplace((ArrayList)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 26: {
                MediaCacheTask mediaCacheTask = (MediaCacheTask)this.owner;
                AbstractDatabaseHelper abstractDatabaseHelper = (MessageUpsertAdapter)mediaCacheTask.scope;
                AppDatabase appDatabase = (AppDatabase_Impl)mediaCacheTask.source;
                // The statement is acquired and bound before either try. The outer finally then
                // returns it through releaseStatement after the inner finally has already run
                // refreshInvalidation, whether or not the update succeeded.
                SqliteStatementWrapper sqliteStatementWrapper = abstractDatabaseHelper.acquireStatement();
                String key = (String)this.argument;
                // A null key is bound as SQL NULL, not as a string. Only parameter 1 is bound.
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        sqliteStatementWrapper.update();
                        appDatabase.close2();
                        return m_2.a;
                    }
                    finally {
                        appDatabase.refreshInvalidation();
                    }
                }
                finally {
                    abstractDatabaseHelper.releaseStatement(sqliteStatementWrapper);
                }
            }
            case 25: {
                MediaCacheTask mediaCacheTask = (MediaCacheTask)this.owner;
                AppDatabase database = (AppDatabase_Impl)mediaCacheTask.source;
                database.finishTransaction();
                try {
                    ((EntityInsertAdapter)mediaCacheTask.target).insertAll((ArrayList)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 24: {
                DatabaseDaos dbDaoInstances = (DatabaseDaos)this.owner;
                AppDatabase database = dbDaoInstances.database;
                database.finishTransaction();
                try {
                    RoleDispatcher upsertHelper = dbDaoInstances.upsertHelper;
                    // Entities are written one at a time, in array order, inside a single
                    // finishTransaction/refreshInvalidation pair. An empty array writes nothing
                    // but still reaches close2.
                    SearchEntity[] searchEntities = (SearchEntity[])this.argument;
                    // Upsert: insert, and update instead when the row already exists
                    for (SearchEntity searchEntity : searchEntities) {
                        try {
                            ((EntityStatementAdapter)upsertHelper.primary).insert(searchEntity);
                        }
                        catch (SQLiteConstraintException e) {
                            // The update fallback runs only if ignoreUniqueViolation returns.
                            // Anything it throws leaves the loop, skips close2 and propagates to
                            // the caller.
                            RoleDispatcher.ignoreUniqueViolation(e);
                            ((EntityStatementAdapter)upsertHelper.secondary).update(searchEntity);
                        }
                    }
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 23: {
                AppDatabase appDatabase = (AppDatabase_Impl)((PostDao2)this.owner).database;
                RoomSqlQuery roomSqlQuery = (RoomSqlQuery)this.argument;
                // This read runs outside the finishTransaction/refreshInvalidation pair, unlike
                // case 9.
                Cursor cursor = ContextDrawables.query(appDatabase, roomSqlQuery, false);
                try {
                    Integer result;
                    // Null is returned both when the query yields no row and when the first column
                    // is NULL, so the caller cannot tell these apart. Only column 0 of the first
                    // row is read.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getInt(0);
                    } else {
                        result = null;
                    }
                    return result;
                }
                finally {
                    // The cursor is closed before the query is released, on success and on
                    // failure.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 22: {
                PostDao2 postDao = (PostDao2)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)postDao.database;
                appDatabase.finishTransaction();
                try {
                    ((RoleDispatcher)postDao.dispatcher).insertAllOrReplace((ArrayList)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 21: {
                PostDao2 postDao = (PostDao2)this.owner;
                AbstractDatabaseHelper abstractDatabaseHelper = (MessageUpsertAdapter)postDao.statementPool;
                AppDatabase appDatabase = (AppDatabase_Impl)postDao.database;
                // Same acquire, bind, transaction and release order as case 26. Here the statement
                // comes from postDao.statementPool.
                SqliteStatementWrapper sqliteStatementWrapper = abstractDatabaseHelper.acquireStatement();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        sqliteStatementWrapper.update();
                        appDatabase.close2();
                        return m_2.a;
                    }
                    finally {
                        appDatabase.refreshInvalidation();
                    }
                }
                finally {
                    abstractDatabaseHelper.releaseStatement(sqliteStatementWrapper);
                }
            }
            case 20: {
                FlipRemoteKeyDao flipRemoteKeyDao = (FlipRemoteKeyDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)flipRemoteKeyDao.database;
                database.finishTransaction();
                try {
                    ((RoleDispatcher)flipRemoteKeyDao.dispatcher).insertAllOrReplace((List)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 19: {
                FlipRemoteKeyDao flipRemoteKeyDao = (FlipRemoteKeyDao)this.owner;
                AbstractDatabaseHelper abstractDatabaseHelper = (MessageUpsertAdapter)flipRemoteKeyDao.statementPool;
                AppDatabase appDatabase = (AppDatabase_Impl)flipRemoteKeyDao.database;
                // Same acquire, bind, transaction and release order as case 26, using
                // flipRemoteKeyDao.statementPool.
                SqliteStatementWrapper sqliteStatementWrapper = abstractDatabaseHelper.acquireStatement();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        sqliteStatementWrapper.update();
                        appDatabase.close2();
                        return m_2.a;
                    }
                    finally {
                        appDatabase.refreshInvalidation();
                    }
                }
                finally {
                    abstractDatabaseHelper.releaseStatement(sqliteStatementWrapper);
                }
            }
            case 18: {
                PostDao postDao = (PostDao)this.owner;
                AppDatabase appDatabase = postDao.database;
                appDatabase.finishTransaction();
                try {
                    // Writes exactly one PublicationEntity. A list argument fails the cast.
                    postDao.mediaPager.insertOrReplace((PublicationEntity)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 17: {
                RemoteKeysWriter remoteKeyUpsertWriter = (RemoteKeysWriter)this.owner;
                AppDatabase database = (AppDatabase_Impl)remoteKeyUpsertWriter.database;
                RoomSqlQuery statement = (RoomSqlQuery)this.argument;
                // Like case 23, this read runs outside the transaction pair. The cursor and the
                // statement are both released in the finally.
                Cursor cursor = ContextDrawables.query(database, statement, false);
                try {
                    int postUuidColumn = android.support.v4.media.session.g_2.r(cursor, "postUuid");
                    int indexColumn = android.support.v4.media.session.g_2.r(cursor, "index");
                    int streamColumn = android.support.v4.media.session.g_2.r(cursor, "stream");
                    int offsetColumn = android.support.v4.media.session.g_2.r(cursor, "offset");
                    PostRecommendationRemoteKey postRecommendationRemoteKey;
                    // Only the first row is used, and an empty result gives null. NULL in
                    // postUuid, stream and offset stays null. index is read with getInt and has no
                    // null check.
                    if (cursor.moveToFirst()) {
                        String postUuid = cursor.isNull(postUuidColumn) ? null : cursor.getString(postUuidColumn);
                        int index = cursor.getInt(indexColumn);
                        String stream = cursor.isNull(streamColumn) ? null : cursor.getString(streamColumn);
                        Integer offset = cursor.isNull(offsetColumn) ? null : Integer.valueOf(cursor.getInt(offsetColumn));
                        postRecommendationRemoteKey = new PostRecommendationRemoteKey(postUuid, index, stream, offset);
                    } else {
                        postRecommendationRemoteKey = null;
                    }
                    return postRecommendationRemoteKey;
                }
                finally {
                    cursor.close();
                    statement.release();
                }
            }
            case 16: {
                RemoteKeysWriter remoteKeyUpsertWriter = (RemoteKeysWriter)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)remoteKeyUpsertWriter.database;
                appDatabase.finishTransaction();
                try {
                    ((EntityInsertAdapter)remoteKeyUpsertWriter.insertAdapter).insertAll((List)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 15: {
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl)this.owner;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.finishTransaction();
                try {
                    // Each of cases 13 to 15 inserts one entity through a different adapter. The
                    // argument's class must match the cast in that case.
                    messageDaoImpl.messageInsertAdapter.insert((MessageReplyEntity)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 14: {
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl)this.owner;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.finishTransaction();
                try {
                    messageDaoImpl.storyInsertAdapter.insert((MessagePostEntity)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 13: {
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl)this.owner;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.finishTransaction();
                try {
                    messageDaoImpl.replyInsertAdapter.insert((MessageStoryEntity)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 12: {
                // The SQL text is built from the list size. The loop below binds exactly that many
                // positions, 1 through size, in list order; three uuids bind positions 1, 2 and 3.
                // The list must not change in size between building the SQL and binding.
                StringBuilder stringBuilder = PrivacyPolicyEventMapping.startBuilder("delete from flips where uuid in (");
                List<String> flipUuids = (List<String>)this.argument;
                d_2.a(flipUuids.size(), stringBuilder);
                String sql = stringBuilder.append(")").toString();
                AppDatabase appDatabase = (AppDatabase_Impl)((FlipsDao)this.owner).database;
                SqliteStatementWrapper sqliteStatementWrapper = appDatabase.compileStatement(sql);
                int argIndex = 1;
                for (String flipUuid : flipUuids) {
                    // A null uuid is bound as NULL. Under IN, NULL never compares equal, so that
                    // entry deletes no row.
                    if (flipUuid == null) {
                        sqliteStatementWrapper.bindNull(argIndex);
                    } else {
                        sqliteStatementWrapper.bindString(argIndex, flipUuid);
                    }
                    ++argIndex;
                }
                // The statement is compiled and bound before the transaction pair. A compile or
                // bind failure never reaches finishTransaction.
                appDatabase.finishTransaction();
                try {
                    sqliteStatementWrapper.update();
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 11: {
                FlipsDao flipsDao = (FlipsDao)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)flipsDao.database;
                appDatabase.finishTransaction();
                try {
                    ((RoleDispatcher)flipsDao.dispatcher).insertOrReplace((FlipsEntity)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 10: {
                ResourceHub resourceHubRoleHolder = (ResourceHub)this.owner;
                AppDatabase database = (AppDatabase_Impl)resourceHubRoleHolder.state;
                database.finishTransaction();
                try {
                    ((RoleDispatcher)resourceHubRoleHolder.helper).insertAllOrReplace((ArrayList)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 9: {
                SessionRepository sessionRepository = (SessionRepository)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)sessionRepository.target;
                appDatabase.finishTransaction();
                try {
                    // The query and loadFavoritePostMedia both run between finishTransaction and
                    // refreshInvalidation. The cursor is closed in the inner finally, before
                    // refreshInvalidation.
                    Cursor cursor = ContextDrawables.query(appDatabase, (RoomSqlQuery)this.argument, true);
                    try {
                        int uuidColumn = android.support.v4.media.session.g_2.r(cursor, "uuid");
                        int userUuidColumn = android.support.v4.media.session.g_2.r(cursor, "userUUID");
                        int timestampColumn = android.support.v4.media.session.g_2.r(cursor, "timestamp");
                        int textColumn = android.support.v4.media.session.g_2.r(cursor, "text");
                        int tagsColumn = android.support.v4.media.session.g_2.r(cursor, "tags");
                        int loginColumn = android.support.v4.media.session.g_2.r(cursor, "login");
                        int userAvatarColumn = android.support.v4.media.session.g_2.r(cursor, "userAvatar");
                        int likesColumn = android.support.v4.media.session.g_2.r(cursor, "likes");
                        int commentsColumn = android.support.v4.media.session.g_2.r(cursor, "comments");
                        int isStorySeenColumn = android.support.v4.media.session.g_2.r(cursor, "isStorySeen");
                        int isLikedColumn = android.support.v4.media.session.g_2.r(cursor, "isLiked");
                        int commentsPreviewColumn = android.support.v4.media.session.g_2.r(cursor, "commentsPreview");
                        int likesPreviewColumn = android.support.v4.media.session.g_2.r(cursor, "likesPreview");
                        int isHideCommentsColumn = android.support.v4.media.session.g_2.r(cursor, "isHideComments");
                        int shareCountColumn = android.support.v4.media.session.g_2.r(cursor, "shareCount");
                        int pinnedColumn = android.support.v4.media.session.g_2.r(cursor, "pinned");
                        int isApplyColumn = android.support.v4.media.session.g_2.r(cursor, "isApply");
                        int typeColumn = android.support.v4.media.session.g_2.r(cursor, "type");
                        int viewsCountColumn = android.support.v4.media.session.g_2.r(cursor, "viewsCount");
                        int isSubscribedColumn = android.support.v4.media.session.g_2.r(cursor, "isSubscribed");
                        // Collect the post uuids first so the related media can be loaded in one pass
                        e_2 mediaByPostUuid = new e_2();
                        while (cursor.moveToNext()) {
                            String postUuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            // Rows with a null uuid get no map entry. A uuid repeated across rows
                            // gets only one entry, so those rows share one map key.
                            if (postUuid == null) continue;
                            if (mediaByPostUuid.containsKey(postUuid)) continue;
                            mediaByPostUuid.put(postUuid, new ArrayList());
                        }
                        // Rewinds to before the first row so the second loop sees every row again.
                        // Without this rewind the second loop would start past the end and produce
                        // an empty list.
                        cursor.moveToPosition(-1);
                        sessionRepository.loadFavoritePostMedia(mediaByPostUuid);
                        // Presized from the row count, because each row yields exactly one result
                        // element.
                        ArrayList<FavoritePostWithMedia> arrayList = new ArrayList<FavoritePostWithMedia>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            FavoritePostWithMedia favoritePostWithMedia;
                            String uuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            String userUuid = cursor.isNull(userUuidColumn) ? null : cursor.getString(userUuidColumn);
                            long timestamp = cursor.getLong(timestampColumn);
                            String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                            String tags = cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn);
                            String login = cursor.isNull(loginColumn) ? null : cursor.getString(loginColumn);
                            String userAvatar = cursor.isNull(userAvatarColumn) ? null : cursor.getString(userAvatarColumn);
                            int likes = cursor.getInt(likesColumn);
                            int comments = cursor.getInt(commentsColumn);
                            int isStorySeen = cursor.getInt(isStorySeenColumn);
                            // Flag columns are stored as integers, and any non-zero value reads as
                            // true. isStorySeen is kept as a plain int.
                            boolean isLiked = cursor.getInt(isLikedColumn) != 0;
                            String commentsPreview = cursor.isNull(commentsPreviewColumn) ? null : cursor.getString(commentsPreviewColumn);
                            String likesPreview = cursor.isNull(likesPreviewColumn) ? null : cursor.getString(likesPreviewColumn);
                            boolean isHideComments = cursor.getInt(isHideCommentsColumn) != 0;
                            int shareCount = cursor.getInt(shareCountColumn);
                            boolean pinned = cursor.getInt(pinnedColumn) != 0;
                            boolean isApply = cursor.getInt(isApplyColumn) != 0;
                            String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                            int viewsCount = cursor.getInt(viewsCountColumn);
                            boolean isSubscribed = cursor.getInt(isSubscribedColumn) != 0;
                            FavoritePostEntity favoritePostEntity = new FavoritePostEntity(uuid, userUuid, timestamp, text, tags, login, userAvatar, likes, comments, isStorySeen, isLiked, commentsPreview, likesPreview, isHideComments, shareCount, pinned, isApply, type, viewsCount, isSubscribed);
                            // The uuid is read again as the map key. A null uuid gets a fresh
                            // empty list instead of a lookup.
                            String mediaKey = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            ArrayList media;
                            if (mediaKey != null) {
                                media = (ArrayList)mediaByPostUuid.getOrDefault(mediaKey, null);
                            } else {
                                media = new ArrayList();
                            }
                            favoritePostWithMedia = new FavoritePostWithMedia(favoritePostEntity, media);
                            arrayList.add(favoritePostWithMedia);
                        }
                        // close2 is reached only after every row has been mapped. If mapping
                        // throws, close2 is skipped and refreshInvalidation still runs.
                        appDatabase.close2();
                        return arrayList;
                    }
                    finally {
                        cursor.close();
                    }
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            case 8: {
                SessionRepository sessionRepository = (SessionRepository)this.owner;
                AppDatabase database = (AppDatabase_Impl)sessionRepository.target;
                database.finishTransaction();
                try {
                    ((RoleDispatcher)sessionRepository.state).insertAllOrReplace((List)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 7: {
                SessionRepository sessionRepository = (SessionRepository)this.owner;
                AppDatabase database = (AppDatabase_Impl)sessionRepository.target;
                database.finishTransaction();
                try {
                    ((RoleDispatcher)sessionRepository.store).insertOrReplace((FavoritePostEntity)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 6: {
                SessionRepository sessionRepository = (SessionRepository)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)sessionRepository.target;
                AbstractDatabaseHelper abstractDatabaseHelper = (ModificationStatement)sessionRepository.dependency;
                // Same acquire, bind, transaction and release order as case 26, using the
                // ModificationStatement held in sessionRepository.dependency.
                SqliteStatementWrapper sqliteStatementWrapper = abstractDatabaseHelper.acquireStatement();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        sqliteStatementWrapper.update();
                        appDatabase.close2();
                        return m_2.a;
                    }
                    finally {
                        appDatabase.refreshInvalidation();
                    }
                }
                finally {
                    abstractDatabaseHelper.releaseStatement(sqliteStatementWrapper);
                }
            }
            case 5: {
                DialogPager dialogsRepository = (DialogPager)this.owner;
                AppDatabase database = (AppDatabase_Impl)dialogsRepository.database;
                database.finishTransaction();
                try {
                    ((RoleDispatcher)dialogsRepository.dispatcher).insertOrReplace((EventEntity)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 4: {
                MediaSampleSource mediaSampleSource = (MediaSampleSource)this.owner;
                AppDatabase database = (AppDatabase_Impl)mediaSampleSource.source;
                database.finishTransaction();
                try {
                    ((RoleDispatcher)mediaSampleSource.sink).insertOrReplace((DialogEntity)this.argument);
                    database.close2();
                    return m_2.a;
                }
                finally {
                    database.refreshInvalidation();
                }
            }
            case 3: {
                MediaSampleSource mediaSampleSource = (MediaSampleSource)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)mediaSampleSource.source;
                AbstractDatabaseHelper abstractDatabaseHelper = (ModificationStatement)mediaSampleSource.buffer;
                // Same acquire, bind, transaction and release order as case 26, using
                // mediaSampleSource.buffer.
                SqliteStatementWrapper sqliteStatementWrapper = abstractDatabaseHelper.acquireStatement();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        sqliteStatementWrapper.update();
                        appDatabase.close2();
                        return m_2.a;
                    }
                    finally {
                        appDatabase.refreshInvalidation();
                    }
                }
                finally {
                    abstractDatabaseHelper.releaseStatement(sqliteStatementWrapper);
                }
            }
            case 2: {
                // This deletes every dialog whose dialogUuid is not in the list, so the list names
                // the dialogs to keep. Placeholders and binding follow the same size rule as case
                // 12.
                StringBuilder stringBuilder = PrivacyPolicyEventMapping.startBuilder("delete from dialogs where dialogUuid not in (");
                ArrayList<String> dialogUuids = (ArrayList<String>)this.argument;
                d_2.a(dialogUuids.size(), stringBuilder);
                String sql = stringBuilder.append(")").toString();
                AppDatabase appDatabase = (AppDatabase_Impl)((MediaSampleSource)this.owner).source;
                SqliteStatementWrapper sqliteStatementWrapper = appDatabase.compileStatement(sql);
                int argIndex = 1;
                for (String dialogUuid : dialogUuids) {
                    // A null element is bound as NULL. Under NOT IN, a NULL in the list makes the
                    // condition never true, so no row is deleted.
                    if (dialogUuid == null) {
                        sqliteStatementWrapper.bindNull(argIndex);
                    } else {
                        sqliteStatementWrapper.bindString(argIndex, dialogUuid);
                    }
                    ++argIndex;
                }
                appDatabase.finishTransaction();
                try {
                    sqliteStatementWrapper.update();
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
            default: {
                // Reached for every code not listed above, including negative values. The owner
                // must be a EvvoDorDao and the argument a EvvoDorEntity.
                EvvoDorDao evvoDorDao = (EvvoDorDao)this.owner;
                AppDatabase appDatabase = evvoDorDao.database;
                appDatabase.finishTransaction();
                try {
                    evvoDorDao.evvoDorDispatcher.insertOrReplace((EvvoDorEntity)this.argument);
                    appDatabase.close2();
                    return m_2.a;
                }
                finally {
                    appDatabase.refreshInvalidation();
                }
            }
        }
    }

    /**
     * On operation 9, super.finalize() is skipped and only the query is released. Every other code
     * only calls super.finalize(). The release happens whenever garbage collection finalizes the
     * task, not when call() returns.
     */
    public void finalize() throws Throwable {
        switch (this.operation) {
            case 9: {
                // Operation 9 does not release its query in call(), so it is released here.
                ((RoomSqlQuery)this.argument).release();
                break;
            }
            default: {
                super.finalize();
            }
        }
    }
}

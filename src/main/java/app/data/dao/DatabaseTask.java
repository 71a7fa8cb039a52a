/*
 * Wraps many Room data-access operations as Callable tasks, and an integer code picks the
 * operation. Each branch casts the owner to a DAO type and takes its database. A write then runs
 * in a transaction, in the order begin, work, setTransactionSuccessful, then endTransaction in a
 * finally block. A read runs a RoomSQLiteQuery and maps cursor rows to objects. Writes return
 * Unit.INSTANCE; reads return an Integer, a PostRecommendationRemoteKey, a list of
 * FavoritePostWithMedia, or null. Statements taken from a SharedSQLiteStatement go back to it in a
 * finally block, and queries passed in are released after reading, except for operation 9, whose
 * query is released in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityUpsertionAdapter;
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
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;
import com.torribex.live.data.database.entities.stories.EvvoDorEntity;
import kotlin.Unit;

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
    /**
     * Selects the branch in call() and in finalize(); it is fixed at construction, so one task
     * always runs the same operation.
     */
    public final int operation;
    /**
     * The DAO whose database and adapters the chosen branch uses; its required type depends
     * entirely on operation.
     */
    public final Object owner;
    /**
     * Payload for the operation: an entity, a list or array of entities, a key string, a list of
     * uuids, or a RoomSQLiteQuery, depending on the case.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong owner or argument type surfaces
     * only inside call(). Note the parameter order is owner, operation, argument.
     */
    public DatabaseTask(Object owner, int operation, Object argument) {
        this.operation = operation;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Returns Object because Callable is used as a raw type. Callers must know which result type
     * each operation code yields and cast it themselves.
     */
    public final Object call() {
        switch (this.operation) {
            case 28: {
                StateHolder stateHolder = (StateHolder)this.owner;
                // If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the whole list back, so no partial upsert of the list is committed.
                AppDatabase appDatabase = (AppDatabase_Impl)stateHolder.database;
                appDatabase.beginTransaction();
                try {
                    stateHolder.dispatcher.upsert((List)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 27: {
                HomeFeedKeysDao postFeedRepository = (HomeFeedKeysDao)this.owner;
                // Same transaction shape as operation 28: the database comes from the factory
                // field and the list goes to pool.upsert.
                AppDatabase appDatabase = (AppDatabase_Impl)postFeedRepository.factory;
                appDatabase.beginTransaction();
                try {
                    postFeedRepository.pool.upsert((ArrayList)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 26: {
                RecommendationsFlipsKeysDao mediaCacheTask = (RecommendationsFlipsKeysDao)this.owner;
                // The statement is borrowed from the shared pool and handed back in the outer
                // finally, whether or not the update succeeds.
                SharedSQLiteStatement abstractDatabaseHelper = mediaCacheTask.scope;
                AppDatabase appDatabase = (AppDatabase_Impl)mediaCacheTask.source;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = (String)this.argument;
                // A null key binds SQL NULL to parameter 1 instead of throwing, so the statement
                // runs against NULL.
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        // Runs inside its own transaction, so a failure leaves the table unchanged
                        // before endTransaction.
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
            case 25: {
                RecommendationsFlipsKeysDao mediaCacheTask = (RecommendationsFlipsKeysDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)mediaCacheTask.source;
                database.beginTransaction();
                try {
                    // Uses insert rather than upsert, so conflict handling is whatever the target
                    // adapter is built with.
                    mediaCacheTask.target.insert((ArrayList)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 24: {
                SearchCacheDao dbDaoInstances = (SearchCacheDao)this.owner;
                // Unlike most branches, the database is read directly from the field without the
                // AppDatabase_Impl cast.
                AppDatabase database = dbDaoInstances.database;
                database.beginTransaction();
                try {
                    EntityUpsertionAdapter<Object> upsertHelper = dbDaoInstances.upsertHelper;
                    // The array is upserted one entity at a time within one transaction, so all
                    // entries commit together; an empty array commits an empty transaction.
                    SearchEntity[] searchEntities = (SearchEntity[])this.argument;
                    // Upsert: insert, and update instead when the row already exists
                    for (SearchEntity searchEntity : searchEntities) {
                        upsertHelper.upsert(searchEntity);
                    }
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 23: {
                AppDatabase appDatabase = (AppDatabase_Impl)((PostDao2)this.owner).database;
                RoomSQLiteQuery roomSqlQuery = (RoomSQLiteQuery)this.argument;
                // A plain read with no transaction; only the first column of the first row is
                // used.
                Cursor cursor = DBUtil.query(appDatabase, roomSqlQuery, false, null);
                try {
                    Integer result;
                    // Yields null both when there are no rows and when the value is SQL NULL. For
                    // example, a row holding 7 gives 7, and an empty result gives null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getInt(0);
                    } else {
                        result = null;
                    }
                    return result;
                }
                finally {
                    // Closing the cursor and then releasing the query happens even if reading
                    // throws, so the query object must not be reused after this task runs.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 22: {
                PostDao2 postDao = (PostDao2)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)postDao.database;
                appDatabase.beginTransaction();
                try {
                    // The list is upserted through dispatcher in one transaction: if any element
                    // fails, nothing from the list is committed.
                    postDao.dispatcher.upsert((ArrayList)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 21: {
                PostDao2 postDao = (PostDao2)this.owner;
                // Same borrow, bind, execute and release sequence as operation 26, using
                // PostDao2's statementPool.
                SharedSQLiteStatement abstractDatabaseHelper = postDao.statementPool;
                AppDatabase appDatabase = (AppDatabase_Impl)postDao.database;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
            case 20: {
                FlipRemoteKeyDao flipRemoteKeyDao = (FlipRemoteKeyDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)flipRemoteKeyDao.database;
                database.beginTransaction();
                try {
                    flipRemoteKeyDao.dispatcher.upsert((List)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 19: {
                FlipRemoteKeyDao flipRemoteKeyDao = (FlipRemoteKeyDao)this.owner;
                // Same pooled single-key statement sequence, here taken from
                // FlipRemoteKeyDao.statementPool.
                SharedSQLiteStatement abstractDatabaseHelper = flipRemoteKeyDao.statementPool;
                AppDatabase appDatabase = (AppDatabase_Impl)flipRemoteKeyDao.database;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
            case 18: {
                PostDao postDao = (PostDao)this.owner;
                AppDatabase appDatabase = postDao.database;
                appDatabase.beginTransaction();
                try {
                    // Upserts a single PublicationEntity; the argument must be exactly that type.
                    postDao.upsertAdapterKind15.upsert((PublicationEntity)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 17: {
                RemoteKeysWriter remoteKeyUpsertWriter = (RemoteKeysWriter)this.owner;
                AppDatabase database = (AppDatabase_Impl)remoteKeyUpsertWriter.database;
                RoomSQLiteQuery statement = (RoomSQLiteQuery)this.argument;
                // No transaction is opened here, and at most one remote key is read.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name, so a query whose result lacks
                    // postUuid, index, stream or offset throws before any row is read.
                    int postUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postUuid");
                    int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    int streamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                    int offsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                    PostRecommendationRemoteKey postRecommendationRemoteKey;
                    // Only the first row is mapped; an empty result returns null, so callers must
                    // handle a missing key.
                    if (cursor.moveToFirst()) {
                        String postUuid = cursor.isNull(postUuidColumn) ? null : cursor.getString(postUuidColumn);
                        // index is read as a primitive int with no null check, while postUuid,
                        // stream and offset keep NULL as null.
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
                appDatabase.beginTransaction();
                try {
                    // Inserts the list through insertAdapter in one transaction, so a failure
                    // rolls back every row of the batch.
                    remoteKeyUpsertWriter.insertAdapter.insert((List)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 15: {
                MessagesDao messageDaoImpl = (MessagesDao)this.owner;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.beginTransaction();
                try {
                    // The argument must be a MessageReplyEntity; it is passed to
                    // messageInsertAdapter.
                    messageDaoImpl.messageInsertAdapter.insert((MessageReplyEntity)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 14: {
                MessagesDao messageDaoImpl = (MessagesDao)this.owner;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.beginTransaction();
                try {
                    // The argument must be a MessagePostEntity; it is passed to
                    // storyInsertAdapter.
                    messageDaoImpl.storyInsertAdapter.insert((MessagePostEntity)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 13: {
                MessagesDao messageDaoImpl = (MessagesDao)this.owner;
                AppDatabase appDatabase = messageDaoImpl.database;
                appDatabase.beginTransaction();
                try {
                    // The argument must be a MessageStoryEntity; it is passed to
                    // replyInsertAdapter.
                    messageDaoImpl.replyInsertAdapter.insert((MessageStoryEntity)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 12: {
                // Builds the SQL text at run time with one placeholder per uuid, because the list
                // length varies from call to call.
                StringBuilder stringBuilder = StringUtil.newStringBuilder().append("delete from flips where uuid in (");
                List<String> flipUuids = (List<String>)this.argument;
                // For three uuids the text becomes "delete from flips where uuid in (?,?,?)"; an
                // empty list gives "in ()". Each uuid uses one host parameter, so list length is
                // bounded by SQLite's parameter limit.
                StringUtil.appendPlaceholders(stringBuilder, flipUuids.size());
                String sql = stringBuilder.append(")").toString();
                AppDatabase appDatabase = (AppDatabase_Impl)((FlipsDao)this.owner).database;
                // The statement is compiled fresh on each call rather than taken from a shared
                // pool.
                SupportSQLiteStatement sqliteStatementWrapper = appDatabase.compileStatement(sql);
                // SQLite parameters are numbered from 1, so binding starts at 1 and advances once
                // per uuid, keeping list order and placeholder order aligned.
                int argIndex = 1;
                for (String flipUuid : flipUuids) {
                    if (flipUuid == null) {
                        sqliteStatementWrapper.bindNull(argIndex);
                    } else {
                        sqliteStatementWrapper.bindString(argIndex, flipUuid);
                    }
                    ++argIndex;
                }
                appDatabase.beginTransaction();
                try {
                    // The single delete runs inside a transaction that is committed only if
                    // executeUpdateDelete returns normally.
                    sqliteStatementWrapper.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 11: {
                FlipsDao flipsDao = (FlipsDao)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)flipsDao.database;
                appDatabase.beginTransaction();
                try {
                    // Upserts one FlipsEntity through the FlipsDao dispatcher.
                    flipsDao.dispatcher.upsert((FlipsEntity)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 10: {
                FavoritePostKeysDao resourceHubRoleHolder = (FavoritePostKeysDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)resourceHubRoleHolder.state;
                database.beginTransaction();
                try {
                    // The list goes to helper.upsert in one transaction; the database is read from
                    // the state field.
                    resourceHubRoleHolder.helper.upsert((ArrayList)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 9: {
                FavoritePostsDao sessionRepository = (FavoritePostsDao)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)sessionRepository.target;
                // A transaction wraps the read because rows are read here and media is loaded in a
                // separate step; committing only after both keeps them from one consistent state.
                appDatabase.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(appDatabase, (RoomSQLiteQuery)this.argument, true, null);
                    try {
                        int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int userUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userUUID");
                        int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                        int tagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                        int loginColumn = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                        int userAvatarColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userAvatar");
                        int likesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                        int commentsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
                        int isStorySeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isStorySeen");
                        int isLikedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                        int commentsPreviewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "commentsPreview");
                        int likesPreviewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "likesPreview");
                        int isHideCommentsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isHideComments");
                        int shareCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                        int pinnedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                        int isApplyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                        int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int viewsCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "viewsCount");
                        int isSubscribedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                        // Collect the post uuids first so the related media can be loaded in one pass
                        ArrayMap<String, ArrayList<FavoritePostMediaEntity>> mediaByPostUuid = new ArrayMap<>();
                        // First pass: record each distinct non-null post uuid once. For example,
                        // rows with uuids a, b, a yield keys a and b, each holding one empty list.
                        while (cursor.moveToNext()) {
                            String postUuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            if (postUuid == null) continue;
                            if (mediaByPostUuid.containsKey(postUuid)) continue;
                            mediaByPostUuid.put(postUuid, new ArrayList<>());
                        }
                        // Rewinds the cursor before the first row; without this the second loop
                        // would start past the end and return an empty list.
                        cursor.moveToPosition(-1);
                        // Receives the map of empty lists. The second pass reads lists back from
                        // this same map, so whatever this call puts in them is what each post
                        // carries.
                        sessionRepository.loadFavoritePostMedia(mediaByPostUuid);
                        // Presized to the row count, since each row becomes exactly one entry.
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
                            // Boolean columns are stored as integers; any nonzero value maps to
                            // true.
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
                            String mediaKey = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            ArrayList media;
                            // The first pass put every non-null uuid into the map, so the lookup
                            // finds its list. Rows with the same uuid share one list object, and a
                            // null uuid gets its own empty list.
                            if (mediaKey != null) {
                                media = (ArrayList)mediaByPostUuid.getOrDefault(mediaKey, null);
                            } else {
                                media = new ArrayList();
                            }
                            favoritePostWithMedia = new FavoritePostWithMedia(favoritePostEntity, media);
                            arrayList.add(favoritePostWithMedia);
                        }
                        // Commits only after every row is mapped; an exception in mapping ends the
                        // transaction without success.
                        appDatabase.setTransactionSuccessful();
                        return arrayList;
                    }
                    finally {
                        // Closes the cursor but leaves the query unreleased; finalize() handles
                        // that for this operation.
                        cursor.close();
                    }
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            case 8: {
                FavoritePostsDao sessionRepository = (FavoritePostsDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)sessionRepository.target;
                database.beginTransaction();
                try {
                    // Upserts a list through the state adapter in one transaction.
                    sessionRepository.state.upsert((List)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 7: {
                FavoritePostsDao sessionRepository = (FavoritePostsDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)sessionRepository.target;
                database.beginTransaction();
                try {
                    // Upserts one FavoritePostEntity through the store adapter.
                    sessionRepository.store.upsert((FavoritePostEntity)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 6: {
                FavoritePostsDao sessionRepository = (FavoritePostsDao)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)sessionRepository.target;
                // Pooled single-key statement from FavoritePostsDao.dependency, using the same
                // null-binding and release rules as the other key cases.
                SharedSQLiteStatement abstractDatabaseHelper = sessionRepository.dependency;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
            case 5: {
                DialogPager dialogsRepository = (DialogPager)this.owner;
                AppDatabase database = (AppDatabase_Impl)dialogsRepository.database;
                database.beginTransaction();
                try {
                    // The owner is a DialogPager, but the argument must be an EventEntity for its
                    // dispatcher.
                    dialogsRepository.dispatcher.upsert((EventEntity)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 4: {
                DialogsDao mediaSampleSource = (DialogsDao)this.owner;
                AppDatabase database = (AppDatabase_Impl)mediaSampleSource.source;
                database.beginTransaction();
                try {
                    // Upserts one DialogEntity through the sink adapter; the database comes from
                    // source.
                    mediaSampleSource.sink.upsert((DialogEntity)this.argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 3: {
                DialogsDao mediaSampleSource = (DialogsDao)this.owner;
                AppDatabase appDatabase = (AppDatabase_Impl)mediaSampleSource.source;
                // Pooled single-key statement taken from the DialogsDao buffer field.
                SharedSQLiteStatement abstractDatabaseHelper = mediaSampleSource.buffer;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = (String)this.argument;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
            case 2: {
                // Keeps only the listed dialogs: every row whose dialogUuid is not in the list is
                // deleted. For example, [x, y] gives "not in (?,?)" and removes all dialogs except
                // x and y.
                StringBuilder stringBuilder = StringUtil.newStringBuilder().append("delete from dialogs where dialogUuid not in (");
                ArrayList<String> dialogUuids = (ArrayList<String>)this.argument;
                StringUtil.appendPlaceholders(stringBuilder, dialogUuids.size());
                String sql = stringBuilder.append(")").toString();
                AppDatabase appDatabase = (AppDatabase_Impl)((DialogsDao)this.owner).source;
                SupportSQLiteStatement sqliteStatementWrapper = appDatabase.compileStatement(sql);
                int argIndex = 1;
                // A null in the list makes NOT IN evaluate to NULL for each unmatched row, so with
                // a null present no row is deleted.
                for (String dialogUuid : dialogUuids) {
                    if (dialogUuid == null) {
                        sqliteStatementWrapper.bindNull(argIndex);
                    } else {
                        sqliteStatementWrapper.bindString(argIndex, dialogUuid);
                    }
                    ++argIndex;
                }
                appDatabase.beginTransaction();
                try {
                    sqliteStatementWrapper.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
            default: {
                // Reached for every code not listed above, including negative values. The owner
                // must be a EvvoDorDao and the argument a EvvoDorEntity.
                StoriesDao evvoDorDao = (StoriesDao)this.owner;
                AppDatabase appDatabase = evvoDorDao.database;
                appDatabase.beginTransaction();
                try {
                    // The upsert goes through the evvoDorQuery adapter of the StoriesDao owner.
                    evvoDorDao.evvoDorQuery.upsert((EvvoDorEntity)this.argument);
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    appDatabase.endTransaction();
                }
            }
        }
    }

    /**
     * Runs only when the collector finalizes this task, so for operation 9 the query stays held
     * until then; other codes only defer to Object.finalize.
     */
    public void finalize() throws Throwable {
        switch (this.operation) {
            case 9: {
                // Operation 9 does not release its query in call(), so it is released here.
                ((RoomSQLiteQuery)this.argument).release();
                break;
            }
            default: {
                super.finalize();
            }
        }
    }
}

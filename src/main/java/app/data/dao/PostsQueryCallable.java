/*
 * Runs one of several prebuilt Room queries and turns its cursor into a result chosen by an
 * integer mode: a list of posts with their media, a single post with media, a nullable Integer, or
 * a list of strings from the first column. The post-building paths read the cursor twice. A first
 * pass gathers the distinct uuid values into a map of empty media lists, the map is handed to the
 * DAO's fetchPostMediaRelationship, and a second pass builds each PublicationEntity and pairs it
 * with its list from the map. Modes 0 and 3 and the default mode wrap their work in a transaction
 * on the DAO's database. Modes 0, 1 and 4 and the default mode release the statement at the end of
 * call(), while modes 2, 3 and 5 leave that to finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostWithMedia;
import com.torribex.live.data.database.entities.posts.PublicationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * call() returns a plain Object, so callers must cast to the shape that matches the mode they
 * built the instance with. That is an ArrayList of PostWithMedia for 0, 3 and 5, a PostWithMedia
 * or null for 1, an Integer or null for 2, and an ArrayList of String, possibly holding nulls, for
 * 4 and any other value.
 */
public final class PostsQueryCallable implements Callable {
    /**
     * Selects the branch in both call() and finalize(); it is fixed at construction, so one
     * instance always takes the same path. Values other than 0 to 5, negatives included, fall to
     * the default branch.
     */
    public final int mode;
    /**
     * Supplies the database every cursor is opened on, and fetchPostMediaRelationship, which the
     * post-building modes call between their two cursor passes.
     */
    public final PostDao dao;
    /**
     * Already-bound query whose result columns must match what the chosen mode reads: the post
     * modes look up columns by name, while the scalar and string modes read column 0 only.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores its arguments without checking them; no query runs until call().
     */
    public PostsQueryCallable(PostDao postDao, RoomSQLiteQuery roomSQLiteQuery, int mode) {
        this.mode = mode;
        this.dao = postDao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Builds the post list for mode 5 the same way mode 0 does, but without a transaction and
     * without releasing the statement, which finalize() releases instead.
     */
    private final Object queryPublications() {
        // The cursor is opened outside any transaction, so the post rows here and whatever
        // fetchPostMediaRelationship reads afterwards are not read as one unit.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, true, null);
        // Declared outside the try so it can be returned after the finally has closed the cursor.
        ArrayList posts;
        try {
            // Each column index is resolved once by name before any row is read.
            // getColumnIndexOrThrow throws when the result lacks that column, so a statement
            // projecting too few columns fails here instead of reading the wrong data.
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
            int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
            int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            int textSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textSettings");
            // Holds one entry per distinct post uuid, and each entry starts as an empty list.
            ArrayMap<String, ArrayList<PostMediaEntity>> mediaByPost = new ArrayMap<>();
            // The first pass only collects keys; no post is built yet.
            while (cursor.moveToNext()) {
                // The uuid is read as nullable text; it is the key that ties a post row to its
                // media list.
                String key = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                // Null uuids get no entry, and the containsKey check keeps one list per uuid. Rows
                // with uuids a, b, a give a map of two entries, and both a rows later receive the
                // same list object.
                if (key != null && !mediaByPost.containsKey(key)) {
                    mediaByPost.put(key, new ArrayList());
                }
            }
            // Rewinds to before the first row so the second loop's first moveToNext lands on row
            // 0. Without it the cursor would still sit past the last row and the second loop would
            // add nothing, returning an empty list.
            cursor.moveToPosition(-1);
            // Called after the map holds every key and before any post is built, because the
            // second pass reads the lists straight out of this map. Whatever this call puts into
            // those lists is what the posts carry.
            this.dao.fetchPostMediaRelationship(mediaByPost);
            // The capacity comes from the row count, so the list never has to grow while rows are
            // added.
            posts = new ArrayList(cursor.getCount());
            // The second pass makes one PostWithMedia per row, in cursor order, including rows
            // whose uuid repeats.
            while (cursor.moveToNext()) {
                // String columns check isNull first and yield null for SQL NULL; the numeric and
                // flag columns below are read directly, with no null check.
                String uuid = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                String userUuid = cursor.isNull(userUuidColumn) ? null : cursor.getString(userUuidColumn);
                long timestamp = cursor.getLong(timestampColumn);
                String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                String tags = cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn);
                String login = cursor.isNull(loginColumn) ? null : cursor.getString(loginColumn);
                String userAvatar = cursor.isNull(userAvatarColumn) ? null : cursor.getString(userAvatarColumn);
                int likes = cursor.getInt(likesColumn);
                int comments = cursor.getInt(commentsColumn);
                // isStorySeen stays an int exactly as stored, while the flag columns around it
                // become booleans.
                int isStorySeen = cursor.getInt(isStorySeenColumn);
                // Flags are stored as integers and compared with zero, so any nonzero value, not
                // just 1, reads as true.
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
                boolean isSeen = cursor.getInt(isSeenColumn) != 0;
                boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                String textSettings = cursor.isNull(textSettingsColumn) ? null : cursor.getString(textSettingsColumn);
                // The argument order must match the PublicationEntity constructor exactly.
                // Neighbouring arguments often share a type (String, int or boolean), so a swapped
                // pair would still compile.
                PublicationEntity publicationEntity = new PublicationEntity(uuid, userUuid, timestamp, text, tags, login, userAvatar, likes, comments, isStorySeen, isLiked, commentsPreview, likesPreview, isHideComments, shareCount, pinned, isApply, type, viewsCount, isSubscribed, isSeen, isFavorite, textSettings);
                // The uuid is read a second time instead of reusing uuid above; both give the same
                // value for the same row.
                String mediaKey = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                // A row with a null uuid has no map entry, so it gets a fresh empty list instead
                // of a lookup. A row with a uuid always finds its list, since the first pass added
                // every non-null uuid.
                posts.add(new PostWithMedia(publicationEntity, mediaKey != null ? mediaByPost.get(mediaKey) : new ArrayList()));
            }
        } finally {
            // Runs even when a column lookup or fetchPostMediaRelationship throws, so the cursor
            // is closed on every path; the statement is not released here.
            cursor.close();
        }
        // An empty result gives an empty list, never null.
        return posts;
    }

    /**
     * Dispatches on mode. Every branch opens a cursor on the DAO's database with the stored
     * statement and closes it in a finally. The branches differ in whether they use a transaction,
     * what shape they return and whether they release the statement.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every case body returns from inside its try block, so no case falls through to the next.
        switch (this.mode) {
            // Mode 0 builds the full post list inside a transaction, then releases the statement.
            case 0: {
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                AppDatabase db = this.dao.database;
                // The transaction spans both the post query and fetchPostMediaRelationship, so the
                // posts and their media are read from the same database state.
                db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(db, roomSQLiteQuery, true, null);
                    try {
                        // A missing column throws here, before setTransactionSuccessful, so
                        // endTransaction rolls the transaction back instead of committing it.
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
                        int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
                        int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                        int textSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textSettings");
                        ArrayMap<String, ArrayList<PostMediaEntity>> mediaByPost = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String key = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            if (key != null && !mediaByPost.containsKey(key)) {
                                mediaByPost.put(key, new ArrayList());
                            }
                        }
                        // Same rewind as in queryPublications; the second loop sees no rows
                        // without it.
                        cursor.moveToPosition(-1);
                        // Runs inside the transaction opened above.
                        this.dao.fetchPostMediaRelationship(mediaByPost);
                        // The list is sized from the row count before the second pass fills it.
                        ArrayList posts = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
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
                            boolean isSeen = cursor.getInt(isSeenColumn) != 0;
                            boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                            String textSettings = cursor.isNull(textSettingsColumn) ? null : cursor.getString(textSettingsColumn);
                            PublicationEntity publicationEntity = new PublicationEntity(uuid, userUuid, timestamp, text, tags, login, userAvatar, likes, comments, isStorySeen, isLiked, commentsPreview, likesPreview, isHideComments, shareCount, pinned, isApply, type, viewsCount, isSubscribed, isSeen, isFavorite, textSettings);
                            String mediaKey = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            // Rows that share a uuid share one list object, so a change to one
                            // post's media list also shows in the others.
                            posts.add(new PostWithMedia(publicationEntity, mediaKey != null ? mediaByPost.get(mediaKey) : new ArrayList()));
                        }
                        // Reached only after every row is built. Any earlier exception skips this
                        // line, and endTransaction then rolls back instead of committing.
                        db.setTransactionSuccessful();
                        // The return value is fixed before the finally blocks run, so the cursor
                        // is closed, the statement released and the transaction ended before the
                        // caller receives the list.
                        return posts;
                    } finally {
                        cursor.close();
                        // Releasing hands the statement back to Room, so a mode 0 instance is
                        // meant for a single call().
                        roomSQLiteQuery.release();
                    }
                } finally {
                    // The outer finally ends the transaction after the cursor is closed; it
                    // commits or rolls back depending on whether setTransactionSuccessful ran.
                    db.endTransaction();
                }
            }
            // Mode 1 returns at most one post, uses no transaction and releases the statement.
            case 1: {
                AppDatabase_Impl db = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                Cursor cursor = DBUtil.query(db, roomSQLiteQuery, true, null);
                try {
                    // Every column is still resolved by name even though at most one post is
                    // built, so the statement must project the full set of post columns.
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
                    int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
                    int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int textSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textSettings");
                    ArrayMap<String, ArrayList<PostMediaEntity>> mediaByPost = new ArrayMap<>();
                    // This key-collecting pass walks every row even though only the first row
                    // becomes a post, so fetchPostMediaRelationship receives the keys of rows that
                    // are never returned.
                    while (cursor.moveToNext()) {
                        String key = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                        if (key != null && !mediaByPost.containsKey(key)) {
                            mediaByPost.put(key, new ArrayList());
                        }
                    }
                    // moveToFirst below repositions the cursor regardless of this rewind.
                    cursor.moveToPosition(-1);
                    this.dao.fetchPostMediaRelationship(mediaByPost);
                    // Stays null when the query returns no rows, so the caller gets null rather
                    // than an exception.
                    PostWithMedia post = null;
                    // Only row 0 is read; any later rows are ignored.
                    if (cursor.moveToFirst()) {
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
                        boolean isSeen = cursor.getInt(isSeenColumn) != 0;
                        boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                        String textSettings = cursor.isNull(textSettingsColumn) ? null : cursor.getString(textSettingsColumn);
                        PublicationEntity publicationEntity = new PublicationEntity(uuid, userUuid, timestamp, text, tags, login, userAvatar, likes, comments, isStorySeen, isLiked, commentsPreview, likesPreview, isHideComments, shareCount, pinned, isApply, type, viewsCount, isSubscribed, isSeen, isFavorite, textSettings);
                        String mediaKey = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                        post = new PostWithMedia(publicationEntity, mediaKey != null ? mediaByPost.get(mediaKey) : new ArrayList());
                    }
                    return post;
                } finally {
                    cursor.close();
                    // The statement is released in this branch, so a mode 1 instance is single
                    // use.
                    roomSQLiteQuery.release();
                }
            }
            // Mode 2 returns a single nullable integer from column 0 of the first row, without a
            // transaction, and leaves the statement for finalize().
            case 2: {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Returns null both when the query yields no rows and when the first value is
                    // SQL NULL; otherwise the int is boxed. For example, a first-row value of 7
                    // gives Integer 7.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // Only the cursor is closed; the statement is not released, so this branch can
                    // run again on the same instance.
                    cursor.close();
                }
            }
            // Mode 3 builds the same transactional post list as mode 0, but does not release the
            // statement here.
            case 3: {
                AppDatabase db = this.dao.database;
                db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(db, this.statement, true, null);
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
                        int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
                        int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                        int textSettingsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textSettings");
                        ArrayMap<String, ArrayList<PostMediaEntity>> mediaByPost = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String key = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            if (key != null && !mediaByPost.containsKey(key)) {
                                mediaByPost.put(key, new ArrayList());
                            }
                        }
                        // Without this rewind the second pass would start after the last row and
                        // the list would come back empty.
                        cursor.moveToPosition(-1);
                        // Called while the transaction is still open, like the mode 0 branch.
                        this.dao.fetchPostMediaRelationship(mediaByPost);
                        // The list is sized from the row count, and an empty result gives an empty
                        // list.
                        ArrayList posts = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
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
                            boolean isSeen = cursor.getInt(isSeenColumn) != 0;
                            boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                            String textSettings = cursor.isNull(textSettingsColumn) ? null : cursor.getString(textSettingsColumn);
                            PublicationEntity publicationEntity = new PublicationEntity(uuid, userUuid, timestamp, text, tags, login, userAvatar, likes, comments, isStorySeen, isLiked, commentsPreview, likesPreview, isHideComments, shareCount, pinned, isApply, type, viewsCount, isSubscribed, isSeen, isFavorite, textSettings);
                            String mediaKey = cursor.isNull(uuidColumn) ? null : cursor.getString(uuidColumn);
                            posts.add(new PostWithMedia(publicationEntity, mediaKey != null ? mediaByPost.get(mediaKey) : new ArrayList()));
                        }
                        // The commit point for mode 3, reached only when the whole list has been
                        // built.
                        db.setTransactionSuccessful();
                        return posts;
                    } finally {
                        // Unlike mode 0, this branch closes only the cursor; finalize() releases
                        // the statement for mode 3.
                        cursor.close();
                    }
                } finally {
                    // Ends the transaction on every path, after the cursor is closed.
                    db.endTransaction();
                }
            }
            // Mode 4 returns the strings from column 0, with no transaction, and releases the
            // statement.
            case 4: {
                AppDatabase_Impl db = this.dao.database;
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
                ArrayList values;
                try {
                    // The capacity comes from the row count; an empty result gives an empty list.
                    values = new ArrayList(cursor.getCount());
                    // Column 0 is the only column read; any extra columns in the result are
                    // ignored.
                    while (cursor.moveToNext()) {
                        // Each row adds exactly one entry, so SQL NULL values appear as null
                        // elements and duplicates are kept; the list size always equals the row
                        // count.
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                // Returned only after the finally has closed the cursor and released the
                // statement.
                return values;
            }
            // Mode 5 delegates to queryPublications, which reads posts without a transaction and
            // leaves the statement unreleased.
            case 5:
                return queryPublications();
            // Any other mode gives the same column-0 string list as mode 4, but reads it inside a
            // transaction and releases the statement afterwards.
            default: {
                RoomSQLiteQuery roomSQLiteQuery = this.statement;
                AppDatabase db = this.dao.database;
                db.beginTransaction();
                ArrayList values;
                try {
                    // Passes false, like the other single-column reads, while the post-building
                    // reads pass true.
                    Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
                    try {
                        // The capacity comes from the row count, as in mode 4.
                        values = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            values.add(cursor.isNull(0) ? null : cursor.getString(0));
                        }
                        // Set inside the inner try, so a read failure skips it and endTransaction
                        // rolls back.
                        db.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        roomSQLiteQuery.release();
                    }
                } finally {
                    db.endTransaction();
                }
                // The list is returned only after endTransaction has run in the outer finally.
                return values;
            }
        }
    }

    // Modes that do not release the statement after querying release it here.
    @Override
    public void finalize() throws Throwable {
        // The garbage collector calls this at an unspecified time, so for modes 2, 3 and 5 the
        // statement stays held until this instance is collected. Only the default branch chains to
        // super.finalize(); the three release branches skip it.
        switch (this.mode) {
            case 2:
                this.statement.release();
                break;
            case 3:
                this.statement.release();
                break;
            case 5:
                this.statement.release();
                break;
            // Modes 0, 1 and 4 and values outside 0 to 5 land here; their call() branches release
            // the statement themselves, so finalize() does not touch it for them.
            default:
                super.finalize();
                break;
        }
    }
}

/*
 * Turns each page of rows from a Room limit/offset query into a list of posts with their media.
 * The row layout depends on kind: 0 builds FavoritePostWithMedia from twenty columns and loads
 * media through a FavoritePostsDao; any other value builds PostWithMedia from twenty-three columns
 * through a PostDao. Every page is first copied into a cursor that can rewind. It is then scanned
 * once to collect uuids, handed to the DAO to fill media lists in one batch, and scanned again to
 * build the entities. An observer registered at construction invalidates this source whenever any
 * of the watched tables changes.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.collection.ArrayMap;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.PostWithMedia;
import com.torribex.live.data.database.entities.posts.PublicationEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;

import java.util.ArrayList;
import java.util.Set;

public final class PostsPagingSource extends LimitOffsetPagingSource {
    /**
     * Tables are read through the base class; this reference is used only to register the
     * observer.
     */
    public final AppDatabase_Impl database;
    /**
     * DAO that fills the media lists. It is cast to FavoritePostsDao when kind is 0 and to PostDao
     * otherwise, so passing the wrong type throws ClassCastException on the first page.
     */
    public final Object loader;
    public final RoomSQLiteQuery query;
    /**
     * Selects the row layout in convertRows: 0 for favorites, any other value for regular posts.
     */
    public final int kind;
    /**
     * Kept in a field because addWeakObserver holds only a weak reference. Without this strong
     * reference the observer could be garbage-collected and invalidations would stop arriving.
     */
    public final InvalidationTracker.Observer watcher;

    /**
     * strArr names the tables whose changes invalidate this source; i becomes kind.
     */
    public PostsPagingSource(Object loader, RoomSQLiteQuery query, AppDatabase_Impl database, String[] strArr, int i) {
        // Room's limit/offset source watches the tables named in strArr and invalidates this
        // source when they change.
        super(query, database, strArr);
        this.kind = i;
        this.loader = loader;
        this.query = query;
        this.database = database;
        // Room's own watch starts only after the first load has read, so a write in between (the
        // mediator's first page) went unseen and the list stayed empty: watch before any read.
        this.watcher = new InvalidationTracker.Observer(strArr) {
            @Override
            public void onInvalidated(Set<String> tables) {
                // invalidate() ends this PagingSource, so the pager requests a fresh source and
                // reloads from the current tables.
                invalidate();
            }
        };
        database.getInvalidationTracker().addWeakObserver(watcher);
    }

    /**
     * Called by the base class with the rows of one page. It returns one wrapped entity per row in
     * cursor order, so the list size equals the page's row count.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // The copy consumes the original cursor, so every later read in both branches uses the
        // copy.
        cursor = rewindable(cursor);
        switch (this.kind) {
            case 0:
                // Column indexes are looked up by name once per page. A missing column makes
                // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
                int iR = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int iR2 = CursorUtil.getColumnIndexOrThrow(cursor, "userUUID");
                int iR3 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int iR4 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int iR5 = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                int iR6 = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                int iR7 = CursorUtil.getColumnIndexOrThrow(cursor, "userAvatar");
                int iR8 = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                int iR9 = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
                int iR10 = CursorUtil.getColumnIndexOrThrow(cursor, "isStorySeen");
                int iR11 = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                int iR12 = CursorUtil.getColumnIndexOrThrow(cursor, "commentsPreview");
                int iR13 = CursorUtil.getColumnIndexOrThrow(cursor, "likesPreview");
                int iR14 = CursorUtil.getColumnIndexOrThrow(cursor, "isHideComments");
                int iR15 = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int iR16 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int iR17 = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                int iR18 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int iR19 = CursorUtil.getColumnIndexOrThrow(cursor, "viewsCount");
                int iR20 = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                // First pass collects the post uuids so their media is loaded in one batch.
                ArrayMap arrayMap = new ArrayMap();
                while (cursor.moveToNext()) {
                    String string = cursor.isNull(iR) ? null : cursor.getString(iR);
                    // A null uuid adds no key, and a duplicate uuid reuses its key. Each distinct
                    // uuid gets one empty list; the map goes to the DAO, and the lists are read
                    // back from it afterwards.
                    if (string != null && !arrayMap.containsKey(string)) {
                        arrayMap.put(string, new ArrayList());
                    }
                }
                // Moves back before the first row so the second loop's moveToNext starts at row 0.
                // Without this the second pass would see no rows.
                cursor.moveToPosition(-1);
                ((FavoritePostsDao) this.loader).loadFavoritePostMedia(arrayMap);
                // Presized to the row count, because exactly one entry is added per row.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string2 = cursor.isNull(iR) ? null : cursor.getString(iR);
                    String string3 = cursor.isNull(iR2) ? null : cursor.getString(iR2);
                    long j = cursor.getLong(iR3);
                    String string4 = cursor.isNull(iR4) ? null : cursor.getString(iR4);
                    String string5 = cursor.isNull(iR5) ? null : cursor.getString(iR5);
                    String string6 = cursor.isNull(iR6) ? null : cursor.getString(iR6);
                    String string7 = cursor.isNull(iR7) ? null : cursor.getString(iR7);
                    int i = cursor.getInt(iR8);
                    int i2 = cursor.getInt(iR9);
                    int i3 = cursor.getInt(iR10);
                    // Boolean columns are stored as integers, and any nonzero value reads as true:
                    // 1 or 2 gives true, 0 gives false.
                    boolean z = cursor.getInt(iR11) != 0;
                    String string8 = cursor.isNull(iR12) ? null : cursor.getString(iR12);
                    String string9 = cursor.isNull(iR13) ? null : cursor.getString(iR13);
                    boolean z2 = cursor.getInt(iR14) != 0;
                    int i4 = cursor.getInt(iR15);
                    boolean z3 = cursor.getInt(iR16) != 0;
                    boolean z4 = cursor.getInt(iR17) != 0;
                    String string10 = cursor.isNull(iR18) ? null : cursor.getString(iR18);
                    int i5 = cursor.getInt(iR19);
                    boolean z5 = cursor.getInt(iR20) != 0;
                    FavoritePostEntity favoritePostEntity = new FavoritePostEntity(string2, string3, j, string4, string5, string6, string7, i, i2, i3, z, string8, string9, z2, i4, z3, z4, string10, i5, z5);
                    String string11 = cursor.isNull(iR) ? null : cursor.getString(iR);
                    // A row with a uuid takes its list from the map, so two rows with the same
                    // uuid share one list object. A row with a null uuid gets its own fresh empty
                    // list.
                    ArrayList arrayList2 = string11 != null ? (ArrayList) arrayMap.getOrDefault(string11, null) : new ArrayList();
                    arrayList.add(new FavoritePostWithMedia(favoritePostEntity, arrayList2));
                }
                return arrayList;
            default:
                int iR21 = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int iR22 = CursorUtil.getColumnIndexOrThrow(cursor, "userUUID");
                int iR23 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int iR24 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int iR25 = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                int iR26 = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                int iR27 = CursorUtil.getColumnIndexOrThrow(cursor, "userAvatar");
                int iR28 = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                int iR29 = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
                int iR30 = CursorUtil.getColumnIndexOrThrow(cursor, "isStorySeen");
                int iR31 = CursorUtil.getColumnIndexOrThrow(cursor, "isLiked");
                int iR32 = CursorUtil.getColumnIndexOrThrow(cursor, "commentsPreview");
                int iR33 = CursorUtil.getColumnIndexOrThrow(cursor, "likesPreview");
                int iR34 = CursorUtil.getColumnIndexOrThrow(cursor, "isHideComments");
                int iR35 = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
                int iR36 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned");
                int iR37 = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                int iR38 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int iR39 = CursorUtil.getColumnIndexOrThrow(cursor, "viewsCount");
                int iR40 = CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed");
                // Beyond the favorites layout, this branch also reads isSeen, isFavorite and
                // textSettings, which are passed last to PublicationEntity.
                int iR41 = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
                int iR42 = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                int iR43 = CursorUtil.getColumnIndexOrThrow(cursor, "textSettings");
                ArrayMap arrayMap2 = new ArrayMap();
                while (cursor.moveToNext()) {
                    String string12 = cursor.isNull(iR21) ? null : cursor.getString(iR21);
                    if (string12 != null && !arrayMap2.containsKey(string12)) {
                        arrayMap2.put(string12, new ArrayList());
                    }
                }
                // Same rewind as in the favorites branch, needed for the same reason.
                cursor.moveToPosition(-1);
                ((PostDao) this.loader).fetchPostMediaRelationship(arrayMap2);
                ArrayList arrayList3 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string13 = cursor.isNull(iR21) ? null : cursor.getString(iR21);
                    String string14 = cursor.isNull(iR22) ? null : cursor.getString(iR22);
                    long j2 = cursor.getLong(iR23);
                    String string15 = cursor.isNull(iR24) ? null : cursor.getString(iR24);
                    String string16 = cursor.isNull(iR25) ? null : cursor.getString(iR25);
                    String string17 = cursor.isNull(iR26) ? null : cursor.getString(iR26);
                    String string18 = cursor.isNull(iR27) ? null : cursor.getString(iR27);
                    int i6 = cursor.getInt(iR28);
                    int i7 = cursor.getInt(iR29);
                    int i8 = cursor.getInt(iR30);
                    boolean z6 = cursor.getInt(iR31) != 0;
                    String string19 = cursor.isNull(iR32) ? null : cursor.getString(iR32);
                    String string20 = cursor.isNull(iR33) ? null : cursor.getString(iR33);
                    boolean z7 = cursor.getInt(iR34) != 0;
                    int i9 = cursor.getInt(iR35);
                    boolean z8 = cursor.getInt(iR36) != 0;
                    boolean z9 = cursor.getInt(iR37) != 0;
                    String string21 = cursor.isNull(iR38) ? null : cursor.getString(iR38);
                    int i10 = cursor.getInt(iR39);
                    boolean z10 = cursor.getInt(iR40) != 0;
                    boolean z11 = cursor.getInt(iR41) != 0;
                    PublicationEntity publicationEntity = new PublicationEntity(string13, string14, j2, string15, string16, string17, string18, i6, i7, i8, z6, string19, string20, z7, i9, z8, z9, string21, i10, z10, z11, cursor.getInt(iR42) != 0, cursor.isNull(iR43) ? null : cursor.getString(iR43));
                    String string22 = cursor.isNull(iR21) ? null : cursor.getString(iR21);
                    // The same sharing rule applies here: repeated uuids share one media list, and
                    // a null uuid gets a new empty one.
                    ArrayList arrayList4 = string22 != null ? (ArrayList) arrayMap2.getOrDefault(string22, null) : new ArrayList();
                    arrayList3.add(new PostWithMedia(publicationEntity, arrayList4));
                }
                return arrayList3;
        }
    }

    /**
     * Room hands convertRows a cursor that only moves forward one row at a time, while both
     * branches walk the rows twice (media keys first, then the posts): the rows are copied into a
     * cursor that can rewind. Values are kept as text or null; the getters parse them back.
     */
    private static Cursor rewindable(Cursor cursor) {
        // Copying the column names keeps getColumnIndexOrThrow working on the copy with the same
        // names.
        MatrixCursor copy = new MatrixCursor(cursor.getColumnNames());
        // Copies from the cursor's current position onward. An empty page yields an empty copy, so
        // both passes in convertRows run zero times and an empty list is returned.
        while (cursor.moveToNext()) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                // A null cell stays null, so the isNull checks in convertRows still see it as null
                // on the copy.
                row[i] = cursor.isNull(i) ? null : cursor.getString(i);
            }
            copy.addRow(row);
        }
        return copy;
    }
}

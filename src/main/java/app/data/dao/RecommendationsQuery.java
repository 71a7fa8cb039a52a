/*
 * Runs a prepared Room query on the database held by a RecommendationsListDao and turns each
 * result row into a RecommendationEntity, as a Callable. Whoever builds this task binds the query.
 * call only reads the query and closes its cursor, so the same task can be called again for each
 * re-run, and the query is released once the task is collected.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torribex.live.data.database.entities.recommendations.RecommendationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The cached recommendations' rows (SearchViewModel's query over recommendations and their remote
 * keys), read as RecommendationEntity. This was MultiTask's kind 5.
 */
public final class RecommendationsQuery implements Callable<List<RecommendationEntity>> {
    /**
     * The DAO whose first field supplies the database to read.
     */
    public final RecommendationsListDao source;
    /**
     * An already bound query; it must select all eight columns that call looks up.
     */
    public final RoomSQLiteQuery argument;

    public RecommendationsQuery(RecommendationsListDao source, RoomSQLiteQuery argument) {
        this.source = source;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final List<RecommendationEntity> call() {
        RoomDatabase db = this.source.first;
        RoomSQLiteQuery sqlQuery = this.argument;
        // The cursor is closed in finally, but sqlQuery is not released here; finalize
        // does that, unlike UserLoader, which releases its query right after
        // reading.
        Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
        try {
            // Each lookup throws IllegalArgumentException when the column is missing, so a query
            // lacking any of the eight fails before any row is read.
            int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int mediaUuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUuid");
            int typeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int mediaTypeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType");
            int urlPathIdx = CursorUtil.getColumnIndexOrThrow(cursor, "urlPath");
            int previewIdx = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
            int multipleMediaIdx = CursorUtil.getColumnIndexOrThrow(cursor, "multipleMedia");
            // Sized to the row count, so a cursor with no rows gives an empty list rather than
            // null.
            ArrayList<RecommendationEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                String uuid = cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx);
                String mediaUuid = cursor.isNull(mediaUuidIdx) ? null : cursor.getString(mediaUuidIdx);
                String type = cursor.isNull(typeIdx) ? null : cursor.getString(typeIdx);
                // mediaType is a plain int, so unlike the string columns it has no null case to
                // map.
                int mediaType = cursor.getInt(mediaTypeIdx);
                String urlPath = cursor.isNull(urlPathIdx) ? null : cursor.getString(urlPathIdx);
                String preview = cursor.isNull(previewIdx) ? null : cursor.getString(previewIdx);
                // Stored as an integer: any nonzero value gives true, so 1 gives true and 0 gives
                // false.
                boolean multipleMedia = cursor.getInt(multipleMediaIdx) != 0;
                result.add(new RecommendationEntity(id, uuid, mediaUuid, type, mediaType, urlPath, preview, multipleMedia));
            }
            return result;
        } finally {
            // Closed even when a lookup or a constructor throws.
            cursor.close();
        }
    }

    // The query must be released once this task is collected.
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        this.argument.release();
    }
}

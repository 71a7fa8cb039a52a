package app.data.dao;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

/**
 * The profile flips remote keys DAO (AppDatabase.draftDao()); AppDatabase_Impl sets its fields.
 * DatabaseTask reads the upsertion adapter from dispatcher and the delete-by-user statement from
 * statementPool.
 */
public final class FlipRemoteKeyDao {
    public final int kind;
    public AppDatabase database;
    public SharedSQLiteStatement statementPool;
    public EntityUpsertionAdapter<Object> dispatcher;

    public FlipRemoteKeyDao(int kind) {
        this.kind = kind;
    }
}

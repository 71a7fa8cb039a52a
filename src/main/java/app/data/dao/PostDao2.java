package app.data.dao;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

/**
 * The profile posts remote keys DAO (AppDatabase.userPostsKeysDao()); AppDatabase_Impl sets its
 * fields. DatabaseTask reads the upsertion adapter from dispatcher and the delete-by-user statement
 * from statementPool.
 */
public final class PostDao2 {
    public AppDatabase database;
    public SharedSQLiteStatement statementPool;
    public EntityUpsertionAdapter<Object> dispatcher;
}

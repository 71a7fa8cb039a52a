package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

/**
 * The recommended flips remote keys DAO (AppDatabase.tagDao(), table
 * recommendations_flips_remote_key): the database in source and the insert adapter (OR IGNORE) in
 * target, where DatabaseTask reads them.
 */
public final class RecommendationsFlipsKeysDao {
    public final AppDatabase source;
    public final EntityInsertAdapter target;
    public final MessageUpsertAdapter scope;

    public RecommendationsFlipsKeysDao(AppDatabase database) {
        source = database;
        target = new EntityInsertAdapter(database, 18);
        scope = new MessageUpsertAdapter(database, 14);
    }
}

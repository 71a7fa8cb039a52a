package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

/**
 * The recommended-posts remote keys DAO (AppDatabase.forYouFeedDao()): the database and the
 * remote_keys_recommendations_posts insert adapter (OR IGNORE), where DatabaseTask reads them.
 */
public final class RemoteKeysWriter {
    public final AppDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public RemoteKeysWriter(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 13);
    }
}

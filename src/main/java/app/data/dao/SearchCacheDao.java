package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

import converters.SearchConverters;

/**
 * The search cache DAO (AppDatabase.searchCacheDao(), table search_entities): the database, the
 * type converters its adapters read as searchConverters and the upsertion adapter.
 */
public final class SearchCacheDao {
    public final AppDatabase database;
    public final SearchConverters searchConverters = new SearchConverters();
    public final EntityUpsertionAdapter<Object> upsertHelper;

    public SearchCacheDao(AppDatabase database) {
        this.database = database;
        this.upsertHelper = new EntityUpsertionAdapter(new SearchEntityInsertAdapter(this, database), new SearchEntityUpdateAdapter(this, database));
    }
}

package app.data.dao;

import com.torribex.live.data.database.AppDatabase_Impl;

import converters.SearchConverters;

/**
 * Holds the statement adapters built over one database. The two flips adapters differ only by the
 * type code passed in, 12 and 13.
 */
public final class DatabaseDaos {
    public final AppDatabase_Impl database;
    public final MessageUpsertAdapter deleteFlipsStatement;
    public final MessageUpsertAdapter updateFlipsStatement;
    public final SearchConverters sharedLock = new SearchConverters();
    public final RoleDispatcher upsertHelper;

    public DatabaseDaos(AppDatabase_Impl database) {
        this.database = database;
        new MessageUpsertAdapter(database, 11);
        this.deleteFlipsStatement = new MessageUpsertAdapter(database, 12);
        this.updateFlipsStatement = new MessageUpsertAdapter(database, 13);
        this.upsertHelper = new RoleDispatcher(new SearchEntityInsertAdapter(this, database), 16, new SearchEntityUpdateAdapter(this, database));
    }
}

package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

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
    public final SearchConverters searchConverters = new SearchConverters();
    public final EntityUpsertionAdapter upsertHelper;

    public DatabaseDaos(AppDatabase_Impl database) {
        this.database = database;
        new MessageUpsertAdapter(database, 11);
        this.deleteFlipsStatement = new MessageUpsertAdapter(database, 12);
        this.updateFlipsStatement = new MessageUpsertAdapter(database, 13);
        this.upsertHelper = new EntityUpsertionAdapter(new SearchEntityInsertAdapter(this, database), new SearchEntityUpdateAdapter(this, database));
    }
}

/*
 * Holds the database and builds statement objects from it by type number, keeping the instances
 * typed 12 and 13 in fields for later use.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

public final class DatabaseDaos {
    public final AppDatabase database;
    public final MessageUpsertAdapter deleteFlipsStatement;
    public final MessageUpsertAdapter updateFlipsStatement;

    public DatabaseDaos(AppDatabase database) {
        this.database = database;
        new MessageUpsertAdapter(database, 11);
        this.deleteFlipsStatement = new MessageUpsertAdapter(database, 12);
        this.updateFlipsStatement = new MessageUpsertAdapter(database, 13);
    }
}

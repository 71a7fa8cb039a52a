/*
 * Adapts an Android SQLiteStatement to WritableStatement: insert runs executeInsert and returns
 * its row ID, and update runs executeUpdateDelete and returns the number of affected rows.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.WritableStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements WritableStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final long insert() {
        return this.statement.executeInsert();
    }

    public final int update() {
        return this.statement.executeUpdateDelete();
    }
}

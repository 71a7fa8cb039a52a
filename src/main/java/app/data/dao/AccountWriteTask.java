/*
 * Runs one upsert into the accounts table through the owner's secondary adapter, inside a
 * transaction on the owner's database, and returns Unit as its Callable result.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.accounts.AccountEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes to the accounts table in one transaction: operation 1 inserts or replaces one account,
 * any other operation a list of them.
 */
public final class AccountWriteTask implements Callable {
    public final int operation;
    public final MultiRoleHolder owner;
    public final Object argument;

    public AccountWriteTask(MultiRoleHolder owner, int operation, Object argument) {
        this.operation = operation;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        AppDatabase database = this.owner.database;
        database.beginTransaction();
        try {
            if (this.operation == 1) {
                this.owner.secondary.upsert((AccountEntity) this.argument);
            } else {
                this.owner.secondary.upsert((List) this.argument);
            }
            // This line marks the transaction successful only after the upsert returns. If the
            // upsert throws, endTransaction runs without the mark and the write is rolled back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Runs one of three local deletes for MessagesDao, chosen by kind when the callable is built and
 * later run by Room. Kind 2 walks a list of dialog uuids with the DAO's shared statement,
 * executing once per dialog inside one transaction. Every other kind compiles a one-off statement
 * for a single uuid: kind 1 deletes from messages, and any other value deletes from message_media.
 * That statement is closed after the transaction ends.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.torribex.live.data.database.AppDatabase;
import kotlin.Unit;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes local message rows in one transaction. Kind 1 deletes the message with the uuid given,
 * kind 2 the messages of every dialog in the list given, kind 3 the media rows of the message
 * with the uuid given.
 */
public final class MessageDeleteCallable implements Callable {
    public final int kind;
    public final MessagesDao owner;
    public final Object argument;

    public MessageDeleteCallable(MessagesDao owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        AppDatabase database = this.owner.database;
        switch (this.kind) {
            case 2: {
                // "delete from messages where dialogUuid = ?", once per dialog
                database.beginTransaction();
                try {
                    // The argument is cast to a raw List. A non-list throws ClassCastException
                    // before any delete runs, and the transaction then ends without being marked
                    // successful.
                    for (Object dialogUuid : (List) this.argument) {
                        // The shared statement is acquired and released once per dialog, so it is
                        // free again between iterations. A null entry binds SQL NULL, which "="
                        // never matches.
                        SupportSQLiteStatement statement = this.owner.dialogMessagesDeleteAdapter.acquire();
                        try {
                            if (dialogUuid == null) {
                                statement.bindNull(1);
                            } else {
                                statement.bindString(1, (String) dialogUuid);
                            }
                            statement.executeUpdateDelete();
                        } finally {
                            this.owner.dialogMessagesDeleteAdapter.release(statement);
                        }
                    }
                    // Success is marked only after every dialog has run, so an exception on any
                    // one of them rolls back all the deletes.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // Any kind other than 1 falls to the message_media delete, including values never
                // passed in.
                String sql = this.kind == 1
                        ? "delete from messages where uuid = ?"
                        : "delete from message_media where messageUuid = ?";
                SupportSQLiteStatement statement = database.compileStatement(sql);
                // The argument must be a String or null here. A null binds SQL NULL, so no row
                // matches and nothing is deleted.
                String uuid = (String) this.argument;
                if (uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uuid);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    try {
                        database.endTransaction();
                    } finally {
                        // The close sits in a nested finally, so the statement is closed even when
                        // endTransaction throws.
                        closeStatement(statement);
                    }
                }
            }
        }
    }

    private static void closeStatement(SupportSQLiteStatement statement) {
        // SupportSQLiteStatement is Closeable, whose close declares IOException. The exception is
        // dropped here so it cannot hide the result or an earlier exception.
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }
}

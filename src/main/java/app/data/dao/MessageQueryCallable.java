package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Kind 2: marks the newest message of the dialog whose state is not the one given as the dialog's
 * last message ("update messages set isLastMessage = 1 where uuid = (select uuid from messages
 * where dialogUuid = ? and messageState != ? order by timestamp desc limit 1)").
 * Kind 1: sets a message's text ("update messages set text = ? where serverUuid = ?"): the first
 * string is then the text, the second the server uuid (LastMessageCleanup).
 * Kind 0: deletes the dialog's messages in the state given first ("delete from messages where
 * messageState = ? and dialogUuid = ?"): the first string is then the state, the second the dialog
 * uuid (AppUtils.fetchRemote).
 */
public final class MessageQueryCallable implements Callable {
    public final int kind;
    public final MessagesDao dao;
    public final String dialogUuid;
    public final String excludedState;

    public MessageQueryCallable(MessagesDao dao, String dialogUuid, String excludedState, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.dialogUuid = dialogUuid;
        this.excludedState = excludedState;
    }

    @Override
    public final Object call() {
        ModificationStatement adapter = this.kind == 1 ? this.dao.publicationSeenAdapter
                : this.kind == 0 ? this.dao.messageSeenAdapter : this.dao.mediaCleanupAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        if (this.dialogUuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.dialogUuid);
        }
        if (this.excludedState == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, this.excludedState);
        }
        try {
            this.dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.dao.database.endTransaction();
            }
        } finally {
            adapter.release(statement);
        }
    }
}

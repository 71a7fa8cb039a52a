/*
 * Exercises the message DAO on a database from DatabaseBuilder in a single test: messages are
 * upserted into two dialogs, media is attached, and then the last message of each dialog, unread
 * filtering, an edit and three kinds of delete are checked in turn. Each step reads the rows the
 * previous steps left, so the order of calls matters. Work that is not a plain suspend DAO method
 * goes through CoroutinesRoom.execute with its transaction flag set.
 */
package com.torribex.live.data;

import static org.junit.Assert.*;

import androidx.room.CoroutinesRoom;
import app.data.dao.MessageDeleteCallable;
import app.data.dao.MessageQueryCallable;
import app.data.dao.MessagesDao;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessageMediaEntity;
import com.torribex.live.data.database.entities.direct.MessageWithMedia;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.DatabaseBuilder;

/** Messages of a chat as the app stores them: the newest visible one becomes the last one, with its media; read marks and deletes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesDaoTest {
    /**
     * Builds a message whose text is t plus its uuid; uuid, server uuid, dialog, timestamp, unread
     * flag, state and last flag are the fields the test varies.
     */
    private static MessageEntity msg(String uuid, String server, String dialog, long ts, boolean unread, String state, boolean last) {
        return new MessageEntity(uuid, server, "t" + uuid, ts, unread, false, "author", dialog, null, null, "login", null, state, last, null);
    }

    private static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> f) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getIO(), f);
    }

    @Test
    public void lastMessageReadMarksAndDeletes() throws Exception {
        AppDatabase db = DatabaseBuilder.build(RuntimeEnvironment.getApplication(), null);
        MessagesDao dao = db.historyDao();
        // Dialog d holds m1 at 100 read, m2 at 200 unread and HIDDEN, and m3 at 150 unread; dialog
        // e holds m4 at 10.
        for (MessageEntity m : Arrays.asList(msg("m1", "s1", "d", 100, false, "LOCAL", false), msg("m2", "s2", "d", 200, true, "HIDDEN", false),
                msg("m3", "s3", "d", 150, true, "LOCAL", false), msg("m4", "s4", "e", 10, false, "LOCAL", true))) {
            run((s, c) -> dao.upsertMessage(m, c));
        }
        // Upserting m4 again replaces its row, as the REMOTE state read back later shows.
        run((s, c) -> dao.upsertMessage(msg("m4", "s4", "e", 11, false, "REMOTE", true), c));
        // The media insert adapter is blocking, so it runs as a callable inside a Room
        // transaction; x1 belongs to m4.
        run((s, c) -> CoroutinesRoom.execute(db, true, () -> { dao.mediaInsertAdapter.insert(new MessageMediaEntity("x1", 1, "/u", "p", "n", "m4", 5L)); return kotlin.Unit.INSTANCE; }, c));
        run((s, c) -> dao.fetchHidden("d", c));
        MessageWithMedia last = (MessageWithMedia) run((s, c) -> dao.findLastInDialog("d", c));
        // m2 has the newest timestamp, 200, but is HIDDEN; of the others, m3 at 150 beats m1 at
        // 100.
        assertEquals("m3", last.getMessage().getUuid());
        MessageWithMedia lastE = (MessageWithMedia) run((s, c) -> dao.findLastInDialog("e", c));
        assertEquals("REMOTE", lastE.getMessage().getMessageState());
        assertEquals(1, lastE.getMedia().size());
        run((s, c) -> dao.updateMessage(msg("m3", "s3", "d", 150, true, "ERROR_ADD", true), c));
        assertEquals("ERROR_ADD", ((MessageEntity) run((s, c) -> dao.findByUuid("m3", c))).getMessageState());
        // The filter works on server uuids: s1 belongs to the read m1, so only s3 comes back, and
        // after markRead the same query returns an empty list.
        assertEquals(Arrays.asList("s3"), run((s, c) -> dao.filterUnreadServerUuids(Arrays.asList("s1", "s3"), c)));
        run((s, c) -> dao.markRead(Arrays.asList("s3"), c));
        assertEquals(Collections.emptyList(), run((s, c) -> dao.filterUnreadServerUuids(Arrays.asList("s1", "s3"), c)));
        // After this callable, the message with server uuid s3 carries the text edited.
        run((s, c) -> CoroutinesRoom.execute(db, true, new MessageQueryCallable(dao, "edited", "s3", 1), c));
        assertEquals("edited", ((MessageWithMedia) run((s, c) -> dao.findByServerUuid("s3", c))).getMessage().getText());
        // This delete keeps the m4 row but removes its media, going from 1 row to 0.
        run((s, c) -> CoroutinesRoom.execute(db, true, new MessageDeleteCallable(dao, "m4", 3), c));
        assertEquals(0, ((MessageWithMedia) run((s, c) -> dao.findLastInDialog("e", c))).getMedia().size());
        // This delete removes the m4 row itself.
        run((s, c) -> CoroutinesRoom.execute(db, true, new MessageDeleteCallable(dao, "m4", 1), c));
        assertNull(run((s, c) -> dao.findByUuid("m4", c)));
        // Given the dialog list, this delete clears the messages of dialog d, m1 among them.
        run((s, c) -> CoroutinesRoom.execute(db, true, new MessageDeleteCallable(dao, Collections.singletonList("d"), 2), c));
        assertNull(run((s, c) -> dao.findByUuid("m1", c)));
        db.close();
    }
}

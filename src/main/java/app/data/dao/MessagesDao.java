package app.data.dao;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.domain.models.direct.AvailableStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The messages DAO (AppDatabase.historyDao()): the database and the adapters of the messages table
 * and its message_media, message_posts, message_stories and message_replies child tables.
 */
public final class MessagesDao {
   public final AppDatabase database;
   public final EntityInsertAdapter messageInsertAdapter;
   public final EntityInsertAdapter mediaInsertAdapter;
   public final EntityInsertAdapter postInsertAdapter;
   public final EntityInsertAdapter replyInsertAdapter;
   public final EntityInsertAdapter storyInsertAdapter;
   public final MultiEntityUpdateAdapter messageDeleteAdapter;
   public final ModificationStatement mediaCleanupAdapter;
   public final ModificationStatement postCleanupAdapter;
   public final ModificationStatement replyCleanupAdapter;
   public final ModificationStatement storyCleanupAdapter;
   public final ModificationStatement dialogUpdateAdapter;
   public final ModificationStatement messageSeenAdapter;
   public final ModificationStatement publicationDeleteAdapter;
   public final ModificationStatement publicationStorySeenAdapter;
   public final ModificationStatement publicationSeenAdapter;
   public final EntityUpsertionAdapter<Object> mediaRelationAdapter;

   /**
    * Every adapter is built on the one database passed in. The integer arguments differ from field
    * to field, so keep each one with the field it is assigned to if these lines are reordered.
    */
   public MessagesDao(AppDatabase database) {
      this.database = database;
      this.messageInsertAdapter = new EntityInsertAdapter(database, 12);
      this.mediaInsertAdapter = new EntityInsertAdapter(database, 8);
      this.postInsertAdapter = new EntityInsertAdapter(database, 9);
      this.replyInsertAdapter = new EntityInsertAdapter(database, 10);
      this.storyInsertAdapter = new EntityInsertAdapter(database, 11);
      this.messageDeleteAdapter = new MultiEntityUpdateAdapter(database, 8);
      this.dialogUpdateAdapter = new ModificationStatement(database, 28);
      this.messageSeenAdapter = new ModificationStatement(database, 29);
      this.publicationDeleteAdapter = new ModificationStatement(database, 19);
      new ModificationStatement(database, 20);
      new ModificationStatement(database, 21);
      this.mediaCleanupAdapter = new ModificationStatement(database, 24);
      this.replyCleanupAdapter = new ModificationStatement(database, 25);
      this.storyCleanupAdapter = new ModificationStatement(database, 26);
      this.postCleanupAdapter = new ModificationStatement(database, 27);
      this.publicationSeenAdapter = new ModificationStatement(database, 22);
      this.publicationStorySeenAdapter = new ModificationStatement(database, 23);
      this.mediaRelationAdapter = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 7), new MultiEntityUpdateAdapter(database, 7));
   }

   /** Marks the messages that share this post as showing a post that is no longer available. */
   public final Object deletePostMessages(String postUuid, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, () -> {
         SupportSQLiteStatement statement = postCleanupAdapter.acquire();
         statement.bindString(1, AvailableStatus.NOT_AVAILABLE.name());
         statement.bindString(2, postUuid);
         try {
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            postCleanupAdapter.release(statement);
         }
         return Unit.INSTANCE;
      }, continuation);
   }

   /** Marks the messages that share this story as showing a story that is no longer available. */
   public final Object deleteStoryRemainder(String storyUuid, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, () -> {
         SupportSQLiteStatement statement = replyCleanupAdapter.acquire();
         statement.bindString(1, AvailableStatus.NOT_AVAILABLE.name());
         statement.bindString(2, storyUuid);
         try {
            database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         } finally {
            replyCleanupAdapter.release(statement);
         }
         return Unit.INSTANCE;
      }, continuation);
   }

   /**
    * Marks the shared story as no longer available in the messages that hold this story media
    * (the messages are found through message_media).
    */
   public final Object deleteMediaRemainder(String storyUuid, String mediaUuid, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, () -> {
         database.runInTransaction(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select messageUuid from message_media where uuid = ?", 1);
            query.bindString(1, mediaUuid);
            List<String> messageUuids = new ArrayList<>();
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
               while (cursor.moveToNext()) {
                  messageUuids.add(cursor.getString(0));
               }
            } finally {
               cursor.close();
               query.release();
            }
            SupportSQLiteStatement statement = database.compileStatement("update message_stories set storyAvailable = ? where uuid = ? and messageUuid = ?");
            for (String messageUuid : messageUuids) {
               statement.bindString(1, AvailableStatus.NOT_AVAILABLE.name());
               statement.bindString(2, storyUuid);
               statement.bindString(3, messageUuid);
               statement.executeUpdateDelete();
            }
         });
         return Unit.INSTANCE;
      }, continuation);
   }
}

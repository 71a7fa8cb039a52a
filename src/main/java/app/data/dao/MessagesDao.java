/*
 * Reads and writes local chat messages and their child rows in message_media, message_posts,
 * message_stories and message_replies. Lookups bind a RoomSQLiteQuery on the caller's thread and
 * pass it with a code to MessageQueryCallable2, which CoroutinesRoom.execute runs with a
 * CancellationSignal. The four load methods fill ArrayMaps keyed by message uuid with child rows
 * found by messageUuid. Writes use insert, update and upsert adapters and shared statements built
 * once in the constructor. Where several rows must land together, the write opens a transaction
 * inside its block. The fields are public because MessageQueryCallable and MessageDeleteCallable
 * reach the database and statements through them.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessageMediaEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;
import com.torribex.live.data.database.entities.direct.MessageWithMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The messages DAO (AppDatabase.historyDao()): the database and the adapters of the messages table
 * and its message_media, message_posts, message_stories and message_replies child tables.
 */
public final class MessagesDao {
   public final AppDatabase database;
   /**
    * The five insert adapters are told apart by code, not by field name. insertAllInTransaction
    * and insertMessages show which adapter writes which entity.
    */
   public final EntityInsertAdapter messageInsertAdapter;
   public final EntityInsertAdapter mediaInsertAdapter;
   public final EntityInsertAdapter postInsertAdapter;
   public final EntityInsertAdapter replyInsertAdapter;
   public final EntityInsertAdapter storyInsertAdapter;
   /**
    * updateMessage writes one changed message through this adapter's handle.
    */
   public final MultiEntityUpdateAdapter messageDeleteAdapter;
   /**
    * Each of these holders keeps one compiled statement for its code. A user acquires it, binds
    * it, runs it and releases it within a single call.
    */
   public final ModificationStatement mediaCleanupAdapter;
   public final ModificationStatement postCleanupAdapter;
   public final ModificationStatement replyCleanupAdapter;
   public final ModificationStatement storyCleanupAdapter;
   public final ModificationStatement dialogUpdateAdapter;
   public final ModificationStatement messageSeenAdapter;
   public final ModificationStatement publicationDeleteAdapter;
   /**
    * markDialogSeen binds only position 1 of this statement, so its SQL has one placeholder.
    */
   public final ModificationStatement publicationStorySeenAdapter;
   public final ModificationStatement publicationSeenAdapter;
   /**
    * MessageDeleteCallable kind 2 acquires this statement once per dialog uuid in its list.
    */
   public final ModificationStatement dialogMessagesDeleteAdapter;
   /**
    * upsertMessage goes through this pair: the insert with code 7 first, then the update with code
    * 7 when the insert fails on a unique constraint.
    */
   public final EntityUpsertionAdapter<Object> mediaRelationAdapter;

   /**
    * Each class reads its own code, so the same number can stand for different SQL in different
    * adapter types, as 8 does for mediaInsertAdapter and messageDeleteAdapter.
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
      this.dialogMessagesDeleteAdapter = new ModificationStatement(database, 20);
      new ModificationStatement(database, 21);
      this.mediaCleanupAdapter = new ModificationStatement(database, 24);
      this.replyCleanupAdapter = new ModificationStatement(database, 25);
      this.storyCleanupAdapter = new ModificationStatement(database, 26);
      this.postCleanupAdapter = new ModificationStatement(database, 27);
      this.publicationSeenAdapter = new ModificationStatement(database, 22);
      this.publicationStorySeenAdapter = new ModificationStatement(database, 23);
      this.mediaRelationAdapter = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 7), new MultiEntityUpdateAdapter(database, 7));
   }

   /**
    * Keeps only the server uuids whose stored row has isUnread = 1. With a, b and c where only b
    * is unread, the SQL is "select serverUuid from messages where serverUuid in (?,?,?) and
    * isUnread = 1" and only b matches. Uuids with no stored row drop out as well.
    */
   public final Object filterUnreadServerUuids(List<String> serverUuids, Continuation<? super List<String>> continuation) {
      StringBuilder builder = StringUtil.newStringBuilder().append("select serverUuid from messages where serverUuid in (");
      int count = serverUuids.size();
      StringUtil.appendPlaceholders(builder, count);
      String sql = builder.append(") and isUnread = 1").toString();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
      // Binding starts at 1 and follows the list's order. A null entry binds SQL NULL, which "in"
      // never matches.
      int index = 1;

      for(String serverUuid : serverUuids) {
         if (serverUuid == null) {
            query.bindNull(index);
         } else {
            query.bindString(index, serverUuid);
         }

         ++index;
      }

      // execute cancels this signal if the coroutine is cancelled, so a read still running can
      // stop early.
      CancellationSignal signal = new CancellationSignal();
      // The query goes with code 3 to MessageQueryCallable2. Because the second argument is false,
      // execute runs it on Room's query dispatcher.
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 3);
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   public final Object findByUuid(String uuid, Continuation<? super MessageEntity> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from messages where uuid = ?", 1);
      // A null uuid binds NULL, and "uuid = NULL" matches no row, so nothing is found.
      if (uuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, uuid);
      }

      CancellationSignal signal = new CancellationSignal();
      // Same path as filterUnreadServerUuids, with code 2 for this single-row lookup.
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 2);
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   public final Object findByServerUuid(String serverUuid, Continuation<? super MessageWithMedia> continuation) {
      // The second argument to acquire always equals the number of ? placeholders in the SQL, and
      // the binds below fill exactly that many positions. Keep all three in step if the query
      // changes.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from messages where serverUuid = ?", 1);
      if (serverUuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, serverUuid);
      }

      CancellationSignal signal = new CancellationSignal();
      // Code 6 with the same read path. A null server uuid binds NULL and matches no row.
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 6);
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   public final Object findLastInDialog(String dialogUuid, Continuation<? super MessageWithMedia> continuation) {
      // isLastMessage = 1 limits the read to the row flagged as the dialog's last message. A
      // dialog with no flagged row yields no row.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from messages where isLastMessage = 1 and dialogUuid = ?", 1);
      if (dialogUuid == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, dialogUuid);
      }

      CancellationSignal signal = new CancellationSignal();
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 13);
      // The second argument is true here, unlike the other lookups, so the read runs on Room's
      // transaction dispatcher.
      return CoroutinesRoom.execute(this.database, true, signal, callable, continuation);
   }

   /**
    * Appends to each list in the map the media rows whose messageUuid equals its key. Rows are
    * added, not replaced, so a list that already holds entries keeps them and gains the new ones.
    */
   public final void loadMediaInto(ArrayMap<String, ArrayList<MessageMediaEntity>> map) {
      Set<String> keySet = map.keySet();
      // An empty map returns at once without a query.
      if (!keySet.isEmpty()) {
         // Too many keys for one query: load in chunks
         if (map.size() > 999) {
            // 999 is Room's cap on bound parameters per statement. RelationUtil cuts the map into
            // batches of at most that many keys and calls this method on each batch. With true,
            // each batch holds the same list objects, so they fill in place.
            RelationUtil.recursiveFetchArrayMap(map, true, batch -> {
            loadMediaInto(batch);
            return Unit.INSTANCE;
         });
         } else {
            // The columns are listed in the order the reads below use them, from 0 for uuid to 6
            // for totalDuration.
            StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `uuid`,`mediaType`,`urlPath`,`preview`,`name`,`messageUuid`,`totalDuration` FROM `message_media` WHERE `messageUuid` IN (");
            // For keys m1 and m2 this builds "... IN (?,?)" and binds m1 at position 1 and m2 at
            // position 2, in the key set's order.
            int count = keySet.size();
            StringUtil.appendPlaceholders(builder, count);
            String sql = builder.append(")").toString();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
            int index = 1;

            for(String keyValue : keySet) {
               if (keyValue == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, keyValue);
               }

               ++index;
            }

            // false leaves the cursor uncopied and null gives no cancellation signal. The query
            // runs on whatever thread calls this method.
            Cursor cursor = DBUtil.query(this.database, query, false, null);

            try {
               // getColumnIndex gives -1 when the column is absent. The method then returns with
               // the map unchanged, and the finally still closes the cursor.
               int keyColumn = CursorUtil.getColumnIndex(cursor, "messageUuid");
               if (keyColumn == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String key;
                  if (cursor.isNull(keyColumn)) {
                     key = null;
                  } else {
                     key = cursor.getString(keyColumn);
                  }

                  // A row with a NULL messageUuid cannot be matched to any key, so it is skipped.
                  if (key != null) {
                     // getOrDefault with null gives null both for an absent key and for a key
                     // mapped to null, and such rows are dropped.
                     ArrayList mediaList = (ArrayList)map.getOrDefault(key, null);
                     if (mediaList != null) {
                        String uuid;
                        if (cursor.isNull(0)) {
                           uuid = null;
                        } else {
                           uuid = cursor.getString(0);
                        }

                        // mediaType and totalDuration are read with no null check, unlike the
                        // string columns.
                        int mediaType = cursor.getInt(1);
                        String urlPath;
                        if (cursor.isNull(2)) {
                           urlPath = null;
                        } else {
                           urlPath = cursor.getString(2);
                        }

                        String preview;
                        if (cursor.isNull(3)) {
                           preview = null;
                        } else {
                           preview = cursor.getString(3);
                        }

                        String name;
                        if (cursor.isNull(4)) {
                           name = null;
                        } else {
                           name = cursor.getString(4);
                        }

                        String messageUuid;
                        if (cursor.isNull(5)) {
                           messageUuid = null;
                        } else {
                           messageUuid = cursor.getString(5);
                        }

                        long totalDuration = cursor.getLong(6);
                        mediaList.add(new MessageMediaEntity(uuid, mediaType, urlPath, preview, name, messageUuid, totalDuration));
                     }
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Sets at most one post per message key. When several rows share a messageUuid, each put
    * replaces the last, so the final row wins. Keys with no row keep the value they already had.
    */
   public final void loadPostsInto(ArrayMap<String, MessagePostEntity> map) {
      Set<String> keySet = map.keySet();
      if (!keySet.isEmpty()) {
         // With false, RelationUtil gives each batch the same keys with null values and copies the
         // filled entries back into this map afterwards.
         if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, batch -> {
            loadPostsInto(batch);
            return Unit.INSTANCE;
         });
         } else {
            // Column positions 0 to 6 follow this select list, and the reads below index them by
            // that order.
            StringBuilder builder = StringUtil.newStringBuilder().append(
               "SELECT `postUuid`,`messageUuid`,`login`,`userAvatar`,`text`,`type`,`postAvailable` FROM `message_posts` WHERE `messageUuid` IN ("
            );
            int count = keySet.size();
            StringUtil.appendPlaceholders(builder, count);
            String sql = builder.append(")").toString();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
            int index = 1;

            for(String keyValue : keySet) {
               if (keyValue == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, keyValue);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.database, query, false, null);

            try {
               int keyColumn = CursorUtil.getColumnIndex(cursor, "messageUuid");
               // With no messageUuid column the method returns, and every key keeps its prior
               // value.
               if (keyColumn == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String key;
                  if (cursor.isNull(keyColumn)) {
                     key = null;
                  } else {
                     key = cursor.getString(keyColumn);
                  }

                  // containsKey skips rows whose key the map never asked for, so the map gains no
                  // new keys.
                  if (key != null && map.containsKey(key)) {
                     String postUuid;
                     if (cursor.isNull(0)) {
                        postUuid = null;
                     } else {
                        postUuid = cursor.getString(0);
                     }

                     String messageUuid;
                     if (cursor.isNull(1)) {
                        messageUuid = null;
                     } else {
                        messageUuid = cursor.getString(1);
                     }

                     String login;
                     if (cursor.isNull(2)) {
                        login = null;
                     } else {
                        login = cursor.getString(2);
                     }

                     String userAvatar;
                     if (cursor.isNull(3)) {
                        userAvatar = null;
                     } else {
                        userAvatar = cursor.getString(3);
                     }

                     String text;
                     if (cursor.isNull(4)) {
                        text = null;
                     } else {
                        text = cursor.getString(4);
                     }

                     String type;
                     if (cursor.isNull(5)) {
                        type = null;
                     } else {
                        type = cursor.getString(5);
                     }

                     String postAvailable;
                     if (cursor.isNull(6)) {
                        postAvailable = null;
                     } else {
                        postAvailable = cursor.getString(6);
                     }

                     // put replaces the key's current value, which is null when this is called
                     // from a RelationUtil batch.
                     map.put(key, new MessagePostEntity(postUuid, messageUuid, login, userAvatar, text, type, postAvailable));
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Same path as loadPostsInto, for message_stories: six columns and one story per message key,
    * with the last matching row winning.
    */
   public final void loadStoriesInto(ArrayMap<String, MessageStoryEntity> map) {
      Set<String> keySet = map.keySet();
      if (!keySet.isEmpty()) {
         if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, batch -> {
            loadStoriesInto(batch);
            return Unit.INSTANCE;
         });
         } else {
            // Here messageUuid is the last column, position 5, while the key is still found
            // through getColumnIndex.
            StringBuilder builder = StringUtil.newStringBuilder().append(
               "SELECT `uuid`,`login`,`avatar`,`preview`,`storyAvailable`,`messageUuid` FROM `message_stories` WHERE `messageUuid` IN ("
            );
            int count = keySet.size();
            StringUtil.appendPlaceholders(builder, count);
            String sql = builder.append(")").toString();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
            int index = 1;

            for(String keyValue : keySet) {
               if (keyValue == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, keyValue);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.database, query, false, null);

            try {
               int keyColumn = CursorUtil.getColumnIndex(cursor, "messageUuid");
               if (keyColumn == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String key;
                  if (cursor.isNull(keyColumn)) {
                     key = null;
                  } else {
                     key = cursor.getString(keyColumn);
                  }

                  if (key != null && map.containsKey(key)) {
                     String uuid;
                     if (cursor.isNull(0)) {
                        uuid = null;
                     } else {
                        uuid = cursor.getString(0);
                     }

                     String login;
                     if (cursor.isNull(1)) {
                        login = null;
                     } else {
                        login = cursor.getString(1);
                     }

                     String avatar;
                     if (cursor.isNull(2)) {
                        avatar = null;
                     } else {
                        avatar = cursor.getString(2);
                     }

                     String preview;
                     if (cursor.isNull(3)) {
                        preview = null;
                     } else {
                        preview = cursor.getString(3);
                     }

                     String storyAvailable;
                     if (cursor.isNull(4)) {
                        storyAvailable = null;
                     } else {
                        storyAvailable = cursor.getString(4);
                     }

                     String messageUuid;
                     if (cursor.isNull(5)) {
                        messageUuid = null;
                     } else {
                        messageUuid = cursor.getString(5);
                     }

                     map.put(key, new MessageStoryEntity(uuid, login, avatar, preview, storyAvailable, messageUuid));
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   /**
    * Same path as loadPostsInto, for message_replies: one reply per message key, last row wins.
    * Here messageUuid is both the key column and column 0.
    */
   public final void loadRepliesInto(ArrayMap<String, MessageReplyEntity> map) {
      Set<String> keySet = map.keySet();
      if (!keySet.isEmpty()) {
         if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, batch -> {
            loadRepliesInto(batch);
            return Unit.INSTANCE;
         });
         } else {
            // Nine columns in fixed order: 0 and 1 are uuids, 2 is mediaCount, 3 is text, 4 to 7
            // are flags and 8 is the author login.
            StringBuilder builder = StringUtil.newStringBuilder().append(
               "SELECT `messageUuid`,`parentMessageUuid`,`mediaCount`,`text`,`hasStory`,`hasAudio`,`hasPost`,`isSticker`,`messageAuthorLogin` FROM `message_replies` WHERE `messageUuid` IN ("
            );
            int count = keySet.size();
            StringUtil.appendPlaceholders(builder, count);
            String sql = builder.append(")").toString();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
            int index = 1;

            for(String keyValue : keySet) {
               if (keyValue == null) {
                  query.bindNull(index);
               } else {
                  query.bindString(index, keyValue);
               }

               ++index;
            }

            Cursor cursor = DBUtil.query(this.database, query, false, null);

            try {
               int keyColumn = CursorUtil.getColumnIndex(cursor, "messageUuid");
               if (keyColumn == -1) {
                  return;
               }

               while(cursor.moveToNext()) {
                  String key;
                  if (cursor.isNull(keyColumn)) {
                     key = null;
                  } else {
                     key = cursor.getString(keyColumn);
                  }

                  if (key != null && map.containsKey(key)) {
                     String messageUuid;
                     if (cursor.isNull(0)) {
                        messageUuid = null;
                     } else {
                        messageUuid = cursor.getString(0);
                     }

                     String parentMessageUuid;
                     if (cursor.isNull(1)) {
                        parentMessageUuid = null;
                     } else {
                        parentMessageUuid = cursor.getString(1);
                     }

                     // mediaCount is read with no null check.
                     int mediaCount = cursor.getInt(2);
                     String text;
                     if (cursor.isNull(3)) {
                        text = null;
                     } else {
                        text = cursor.getString(3);
                     }

                     boolean hasStory;
                     // The four flags are stored as integers, and any non-zero value reads as
                     // true: 1 or 2 gives true, 0 gives false.
                     if (cursor.getInt(4) != 0) {
                        hasStory = true;
                     } else {
                        hasStory = false;
                     }

                     boolean hasAudio;
                     if (cursor.getInt(5) != 0) {
                        hasAudio = true;
                     } else {
                        hasAudio = false;
                     }

                     boolean hasPost;
                     if (cursor.getInt(6) != 0) {
                        hasPost = true;
                     } else {
                        hasPost = false;
                     }

                     boolean isSticker;
                     if (cursor.getInt(7) != 0) {
                        isSticker = true;
                     } else {
                        isSticker = false;
                     }

                     String messageAuthorLogin;
                     if (cursor.isNull(8)) {
                        messageAuthorLogin = null;
                     } else {
                        messageAuthorLogin = cursor.getString(8);
                     }

                     map.put(key, new MessageReplyEntity(messageUuid, parentMessageUuid, mediaCount, text, hasStory, hasAudio, hasPost, isSticker, messageAuthorLogin));
                  }
               }
            } finally {
               cursor.close();
            }
         }
      }
   }

   // Writes the changed message row (MultiEntityUpdateAdapter 8, UPDATE OR ABORT by uuid).
   public final Object updateMessage(MessageEntity message, Continuation<? super Unit> continuation) {
      // The write dispatcher alone opens no transaction, so one is begun here. Without
      // setTransactionSuccessful the handle call would be rolled back when endTransaction runs.
      return CoroutinesRoom.execute(this.database, true, () -> {
         this.database.beginTransaction();
         try {
            this.messageDeleteAdapter.handle(message);
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            this.database.endTransaction();
         }
      }, continuation);
   }

   // Marks the messages with these server uuids read (after the server took the read mark).
   public final Object markRead(List<String> serverUuids, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         // For s1 and s2 the statement reads "update messages set isUnread = 0 where serverUuid in
         // (?,?)". Unknown uuids change nothing, and null entries match no row.
         StringBuilder builder = StringUtil.newStringBuilder().append("update messages set isUnread = 0 where serverUuid in (");
         StringUtil.appendPlaceholders(builder, serverUuids.size());
         // The statement is compiled per call rather than shared, because its placeholder count
         // follows the size of the list.
         SupportSQLiteStatement statement = this.database.compileStatement(builder.append(")").toString());
         int index = 1;
         for (String serverUuid : serverUuids) {
            if (serverUuid == null) {
               statement.bindNull(index);
            } else {
               statement.bindString(index, serverUuid);
            }
            ++index;
         }
         // This single update is run with no transaction opened here, so SQLite commits it as one
         // statement.
         statement.executeUpdateDelete();
         return Unit.INSTANCE;
      }, continuation);
   }

   // Inserts the message, or updates the stored row with the same uuid (messages upsertion adapter).
   public final Object upsertMessage(MessageEntity message, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         this.mediaRelationAdapter.upsert(message);
         return Unit.INSTANCE;
      }, continuation);
   }

   // Marks the newest message of the dialog that is not HIDDEN as its last message (MessageQueryCallable kind 2).
   public final Object fetchHidden(String dialogUuid, Continuation<? super Unit> continuation) {
      // Kind 2 takes MessageQueryCallable's third branch. That branch uses the shared statement in
      // mediaCleanupAdapter, binds the dialog uuid at 1 and "HIDDEN" at 2, and runs it in its own
      // transaction.
      return CoroutinesRoom.execute(this.database, true, new MessageQueryCallable(this, dialogUuid, "HIDDEN", 2), continuation);
   }

   // Clears the dialog's last-message flag before a newer message is stored (statement 23).
   public final Object markDialogSeen(String dialogUuid, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         // Only position 1 is bound, and a null dialog uuid binds NULL. No transaction is opened,
         // so the single statement commits on its own. The statement goes back to its holder in
         // finally.
         SupportSQLiteStatement statement = this.publicationStorySeenAdapter.acquire();
         if (dialogUuid == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, dialogUuid);
         }
         try {
            statement.executeUpdateDelete();
            return Unit.INSTANCE;
         } finally {
            this.publicationStorySeenAdapter.release(statement);
         }
      }, continuation);
   }

   // Stores the message row alone (the messages insert that replaces a row with the same uuid).
   public final Object insertMessages(MessageEntity message, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         // Uses postInsertAdapter, the same adapter insertAllInTransaction uses for each item's
         // message row. No transaction is opened here.
         this.postInsertAdapter.insert(message);
         return Unit.INSTANCE;
      }, continuation);
   }

   // Stores the reply row of a message (DatabaseTask 15).
   public final Object upsertReply(MessageReplyEntity reply, Continuation<? super Unit> continuation) {
      // DatabaseTask with code 15 carries the reply and runs on the write dispatcher.
      return CoroutinesRoom.execute(this.database, true, new DatabaseTask(this, 15, reply), continuation);
   }

   // Stores a message with its media, story, reply and post rows in one transaction.
   public final Object saveMessage(MessageWithMedia message, Continuation<? super Unit> continuation) {
      // singletonList sends one message down the same transaction path as a batch. The list is
      // only read, so its being immutable does no harm.
      return insertAllInTransaction(java.util.Collections.singletonList(message), continuation);
   }

   // Stores the messages with their media, story, reply and post rows in one transaction.
   public final Object insertAllInTransaction(List<MessageWithMedia> messages, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         this.database.beginTransaction();
         try {
            // For each item the message row goes first, then its media list, then story, reply and
            // post only when they are non-null. Success is marked after the loop, so a failure on
            // any row of any item rolls back every item.
            for (MessageWithMedia item : messages) {
               this.postInsertAdapter.insert(item.getMessage());
               this.mediaInsertAdapter.insert(item.getMedia());
               if (item.getStory() != null) this.replyInsertAdapter.insert(item.getStory());
               if (item.getReplyMessage() != null) this.messageInsertAdapter.insert(item.getReplyMessage());
               if (item.getPost() != null) this.storyInsertAdapter.insert(item.getPost());
            }
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            this.database.endTransaction();
         }
      }, continuation);
   }

   // Deletes the message with this server uuid (statement 19).
   public final Object deleteMessage(String serverUuid, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         SupportSQLiteStatement statement = this.publicationDeleteAdapter.acquire();
         // This is bound with no null branch, unlike the other methods here, so the server uuid
         // passed in is expected to be non-null.
         statement.bindString(1, serverUuid);
         try {
            // A single delete with no transaction opened here. The statement goes back to its
            // holder in finally, even if the delete throws.
            statement.executeUpdateDelete();
            return Unit.INSTANCE;
         } finally {
            this.publicationDeleteAdapter.release(statement);
         }
      }, continuation);
   }

   // Stores the message row alone, as insertMessages (UploadedMediaSaver's placeholder).
   public final Object insertMessage(MessageEntity message, Continuation<? super Unit> continuation) {
      return insertMessages(message, continuation);
   }

   // Stores media rows of messages (the message_media insert).
   public final Object insertMedia(List<MessageMediaEntity> media, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, () -> {
         // The whole list goes to one insert call, with no transaction opened around it here.
         this.mediaInsertAdapter.insert(media);
         return Unit.INSTANCE;
      }, continuation);
   }
}

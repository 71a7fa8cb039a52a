package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessageMediaEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;

import app.repository.MarkMessagesReadCoroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Data access for the messages table and its message_media, message_posts, message_stories and
 * message_replies child tables. Every query binds its arguments by position, starting at 1, and
 * null and non-null values go through separate calls (j and h).
 */
public final class MessageDaoImpl {
   public final MessageUpsertAdapter messageUpsertAdapter;

   public MessageDaoImpl(AppDatabase_Impl database) {
      this.messageUpsertAdapter = new MessageUpsertAdapter(database, 0);
   }

   /**
    * The entity goes to a RegistrationNavigateToVerify callable built with this DAO and 1. The
    * database work happens inside that callable, which is run through p5.u0_2.l.
    */
   public final Object upsertMessage(MessageEntity entity, qc.c_2 continuation) {
      RegistrationNavigateToVerify callable = new RegistrationNavigateToVerify(this, entity, 1);
      return p5.u0_2.l(this.database, callable, continuation);
   }

   /**
    * The whole list goes to one ActionItemListener callable, not one call per message.
    */
   public final Object insertAllInTransaction(List<MessageEntity> messages, qc.i continuation) {
      return a.a_2.R(
         this.database,
         new ActionItemListener(this, 2, messages),
         continuation
      );
   }

   public final Object findByServerUuid(String serverUuid, qc.i continuation) {
      TreeMap queryPool = S1.v_2.i;
      // The first argument to a5.o_2.a always equals the number of ? placeholders in the SQL, and
      // the binds below fill exactly that many positions. Keep all three in step if the query
      // changes.
      S1.v_2 query = a5.o_2.a(1, "select * from messages where serverUuid = ?");
      if (serverUuid == null) {
         query.j(1);
      } else {
         query.h(1, serverUuid);
      }

      CancellationSignal signal = new CancellationSignal();
      // The four single-query lookups share MessageQueryCallable2 and differ only in the integer
      // passed: 6 here, 3 for unread filtering, 2 for uuid, 13 for the last message.
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 6);
      return p5.u0_2.m(this.database, false, signal, callable, continuation);
   }

   /**
    * Selects the given serverUuids whose rows still have isUnread = 1. Ids with no row, or whose
    * row is already read, are absent from the result. A duplicate id takes its own placeholder,
    * but a row still matches the IN list only once.
    */
   public final Object filterUnreadServerUuids(List<String> serverUuids, MarkMessagesReadCoroutine continuation) {
      StringBuilder builder = u.f_2.b("select serverUuid from messages where serverUuid in (");
      int count = serverUuids.size();
      com.bumptech.glide.d_2.a(count, builder);
      String sql = builder.append(") and isUnread = 1").toString();
      TreeMap queryPool = S1.v_2.i;
      // count sets both the placeholder list and the pool size. For three ids the SQL gets three
      // placeholders, and the loop binds positions 1, 2 and 3 in list order.
      S1.v_2 query = a5.o_2.a(count, sql);
      int index = 1;

      for(String serverUuid : serverUuids) {
         if (serverUuid == null) {
            query.j(index);
         } else {
            query.h(index, serverUuid);
         }

         ++index;
      }

      CancellationSignal signal = new CancellationSignal();
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 3);
      return p5.u0_2.m(this.database, false, signal, callable, continuation);
   }

   public final Object markDialogSeen(String dialogUuid, qc.i continuation) {
      DialogUpdateCallable callable = new DialogUpdateCallable(this, dialogUuid, 3);
      return p5.u0_2.l(
         this.database,
         callable,
         continuation
      );
   }

   public final Object findByUuid(String uuid, qc.c_2 continuation) {
      TreeMap queryPool = S1.v_2.i;
      S1.v_2 query = a5.o_2.a(1, "select * from messages where uuid = ?");
      if (uuid == null) {
         query.j(1);
      } else {
         query.h(1, uuid);
      }

      CancellationSignal signal = new CancellationSignal();
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 2);
      return p5.u0_2.m(this.database, false, signal, callable, continuation);
   }

   public final Object findLastInDialog(String dialogUuid, qc.c_2 continuation) {
      TreeMap queryPool = S1.v_2.i;
      // There is no LIMIT or ORDER BY, so if more than one message in the dialog has isLastMessage
      // = 1, all of them match.
      S1.v_2 query = a5.o_2.a(1, "select * from messages where isLastMessage = 1 and dialogUuid = ?");
      if (dialogUuid == null) {
         query.j(1);
      } else {
         query.h(1, dialogUuid);
      }

      CancellationSignal signal = new CancellationSignal();
      MessageQueryCallable2 callable = new MessageQueryCallable2(this, query, 13);
      return p5.u0_2.m(this.database, true, signal, callable, continuation);
   }

   /**
    * Fills a map from messageUuid to a list of media. A message_media row is added only when its
    * key already holds an ArrayList in the map. Rows for keys without a list are dropped, and an
    * empty map returns before any SQL is built.
    */
   public final void loadMessageMedia(s.e_2 map) {
      s.b_2 keySet = (s.b_2) map.keySet();
      s.i backingMap = keySet.a;
      // The empty check must come first so the IN list below never has zero placeholders.
      if (!backingMap.isEmpty()) {
         // Too many keys for one query: load in chunks
         if (map.c > 999) {
            // 999 matches SQLite's long-standing default cap on bound parameters per statement.
            // The IN list uses one parameter per key, so larger key sets go to c_2.L with a
            // RelationLoaderTask on this DAO instead.
            com.bumptech.glide.c_2.L(map, true, new RelationLoaderTask(this, 1));
         } else {
            // The column order in this SELECT fixes the indexes 0 to 6 read below; reorder one and
            // the other must follow. Only messageUuid is found by name, because it serves as the
            // map key.
            StringBuilder builder = u.f_2.b("SELECT `uuid`,`mediaType`,`urlPath`,`preview`,`name`,`messageUuid`,`totalDuration` FROM `message_media` WHERE `messageUuid` IN (");
            int count = backingMap.c;
            com.bumptech.glide.d_2.a(count, builder);
            String sql = builder.append(")").toString();
            TreeMap queryPool = S1.v_2.i;
            S1.v_2 query = a5.o_2.a(count, sql);
            int index = 1;

            for(Object item : keySet) {
               String keyValue = (String) item;
               if (keyValue == null) {
                  query.j(index);
               } else {
                  query.h(index, keyValue);
               }

               ++index;
            }

            // The finally closes the cursor on every path, including the early return and any
            // exception thrown while reading rows.
            Cursor cursor = c5.b_2.v(this.database, query, false);

            try {
               int keyColumn = android.support.v4.media.session.g_2.q(cursor, "messageUuid");
               // A -1 from the column lookup ends the load with nothing added. The finally still
               // closes the cursor.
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

                  // Rows with a null messageUuid are skipped, as are rows whose key has no list in
                  // the map.
                  if (key != null) {
                     ArrayList mediaList = (ArrayList)map.getOrDefault(key, null);
                     if (mediaList != null) {
                        String uuid;
                        if (cursor.isNull(0)) {
                           uuid = null;
                        } else {
                           uuid = cursor.getString(0);
                        }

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
                        // One message can own many media rows, so each row is appended to the
                        // existing list rather than replacing it.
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
    * Unlike media, each key here receives a single MessagePostEntity. Only keys already present in
    * the map are filled, and keys with no matching row keep whatever value they already had.
    */
   public final void loadMessagePosts(s.e_2 map) {
      s.b_2 keySet = (s.b_2) map.keySet();
      s.i backingMap = keySet.a;
      if (!backingMap.isEmpty()) {
         if (map.c > 999) {
            com.bumptech.glide.c_2.L(map, false, new RelationLoaderTask(this, 0));
         } else {
            // Indexes 0 to 6 below follow this SELECT order. messageUuid sits at index 1 and is
            // also looked up by name for the key.
            StringBuilder builder = u.f_2.b(
               "SELECT `postUuid`,`messageUuid`,`login`,`userAvatar`,`text`,`type`,`postAvailable` FROM `message_posts` WHERE `messageUuid` IN ("
            );
            int count = backingMap.c;
            com.bumptech.glide.d_2.a(count, builder);
            String sql = builder.append(")").toString();
            TreeMap queryPool = S1.v_2.i;
            S1.v_2 query = a5.o_2.a(count, sql);
            int index = 1;

            for(Object item : keySet) {
               String keyValue = (String) item;
               if (keyValue == null) {
                  query.j(index);
               } else {
                  query.h(index, keyValue);
               }

               ++index;
            }

            Cursor cursor = c5.b_2.v(this.database, query, false);

            try {
               int keyColumn = android.support.v4.media.session.g_2.q(cursor, "messageUuid");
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

                     // put replaces any earlier value for the key. If several post rows share a
                     // messageUuid, the last one in cursor order survives.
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
    * Same one-value-per-key shape as loadMessagePosts, for message_stories. Keys missing from the
    * map are ignored, and a later row for the same key replaces an earlier one.
    */
   public final void loadMessageStories(s.e_2 map) {
      s.b_2 keySet = (s.b_2) map.keySet();
      s.i backingMap = keySet.a;
      if (!backingMap.isEmpty()) {
         if (map.c > 999) {
            com.bumptech.glide.c_2.L(map, false, new RelationLoaderTask(this, 2));
         } else {
            // Here messageUuid is the last column, index 5, so the index reads below run 0 to 5 in
            // this order.
            StringBuilder builder = u.f_2.b(
               "SELECT `uuid`,`login`,`avatar`,`preview`,`storyAvailable`,`messageUuid` FROM `message_stories` WHERE `messageUuid` IN ("
            );
            int count = backingMap.c;
            com.bumptech.glide.d_2.a(count, builder);
            String sql = builder.append(")").toString();
            TreeMap queryPool = S1.v_2.i;
            S1.v_2 query = a5.o_2.a(count, sql);
            int index = 1;

            for(Object item : keySet) {
               String keyValue = (String) item;
               if (keyValue == null) {
                  query.j(index);
               } else {
                  query.h(index, keyValue);
               }

               ++index;
            }

            Cursor cursor = c5.b_2.v(this.database, query, false);

            try {
               int keyColumn = android.support.v4.media.session.g_2.q(cursor, "messageUuid");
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
    * One reply entry per message, keyed by messageUuid. Only keys already in the map are filled,
    * and the last matching row wins when several share a key.
    */
   public final void loadMessageReplies(s.e_2 map) {
      s.b_2 keySet = (s.b_2) map.keySet();
      s.i backingMap = keySet.a;
      if (!backingMap.isEmpty()) {
         if (map.c > 999) {
            com.bumptech.glide.c_2.L(map, false, new RelationLoaderTask(this, 3));
         } else {
            // Indexes 0 to 8 below follow this SELECT order. messageUuid is both index 0 and the
            // key column found by name.
            StringBuilder builder = u.f_2.b(
               "SELECT `messageUuid`,`parentMessageUuid`,`mediaCount`,`text`,`hasStory`,`hasAudio`,`hasPost`,`isSticker`,`messageAuthorLogin` FROM `message_replies` WHERE `messageUuid` IN ("
            );
            int count = backingMap.c;
            com.bumptech.glide.d_2.a(count, builder);
            String sql = builder.append(")").toString();
            TreeMap queryPool = S1.v_2.i;
            S1.v_2 query = a5.o_2.a(count, sql);
            int index = 1;

            for(Object item : keySet) {
               String keyValue = (String) item;
               if (keyValue == null) {
                  query.j(index);
               } else {
                  query.h(index, keyValue);
               }

               ++index;
            }

            Cursor cursor = c5.b_2.v(this.database, query, false);

            try {
               int keyColumn = android.support.v4.media.session.g_2.q(cursor, "messageUuid");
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

                     int mediaCount = cursor.getInt(2);
                     String text;
                     if (cursor.isNull(3)) {
                        text = null;
                     } else {
                        text = cursor.getString(3);
                     }

                     boolean hasStory;
                     // hasStory, hasAudio, hasPost and isSticker are stored as integers; any
                     // non-zero value reads as true and 0 as false.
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
}

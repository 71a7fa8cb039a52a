/*
 * Implements AppDatabase on Room with a version-1 schema of 29 tables. createOpenDelegate supplies
 * the SQL callbacks Room runs when the file is created or opened and when a migration is checked:
 * create every table, drop them, enable foreign keys, and confirm each table exists.
 * createInvalidationTracker registers the same TABLES list, so observers are told about changes to
 * any of them. clearAllTables empties all tables in one transaction and then compacts the file.
 * Each DAO getter builds its DAO at most once, under a lock on this object, and caches it in a
 * volatile field that all callers share.
 */
package com.torribex.live.data.database;

import androidx.room.EntityUpsertionAdapter;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.SearchCacheDao;
import app.data.dao.FlipRemoteKeyDao;
import app.data.dao.FlipsDao;
import app.data.dao.RecommendationsFlipsKeysDao;
import app.data.dao.DialogsDao;
import app.data.dao.MessagesDao;
import app.data.dao.ModificationStatement;
import app.data.dao.MultiEntityUpdateAdapter;
import app.data.dao.MultiRoleHolder;
import app.data.dao.PostDao;
import app.data.dao.PostDao2;
import app.data.dao.HomeFeedKeysDao;
import app.data.dao.RemoteKeysWriter;
import app.data.dao.FavoritePostKeysDao;
import app.data.dao.RoleDispatcher;
import app.data.dao.FavoritePostsDao;
import app.data.dao.StateHolder;
import app.data.dao.StoriesDao;
import app.data.dao.EntityInsertAdapter;
import dao.InsertStatement;
import app.data.dao.DialogPager;

import app.data.dao.RecommendationsListDao;
import direct.messages.RecommendationDao;
import messages.SettingsDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static androidx.sqlite.SQLite.execSQL;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Schema version passed to the open delegate; getAutoMigrations adds no migration for any
  // version change.
  private static final int VERSION = 1;

  // Stored in room_master_table when the tables are created and checked on every open.
  private static final String IDENTITY_HASH = "9d1c2b6f3e8a4d7b5c0e1f2a3b4c5d6e";

  // The 29 tables, in the order the DELETEs of clearAllTables() run.
  private static final String[] TABLES = {"search_entities", "messages", "message_media", "message_stories", "message_posts", "dialogs", "message_replies", "story_days", "stories", "remote_keys_story_days", "publications", "post_media", "remote_keys_posts", "profile_post_remote_key", "users", "remote_keys_recommendations_posts", "events", "accounts", "favorite_post_remote_key", "favorite_posts", "favorite_posts_media", "flips", "profile_flips_remote_key", "recommendations_flips_remote_key", "recommendations", "remote_keys_recommendations", "remote_keys_recommendations_stories", "feed_stories", "stories_24h"};

  // Each volatile DAO field below stays null until its getter first runs. Volatile lets the
  // getters' unlocked first read see only a fully built object.
  public volatile RoleDispatcher userDao;

  public volatile MultiRoleHolder accountDao;

  public volatile DialogPager tagCacheDao;

  public volatile FavoritePostKeysDao productDao;

  public volatile FlipsDao flipsDao;

  public volatile FlipRemoteKeyDao draftDao;

  public volatile PostDao2 pendingDao;

  public volatile MessagesDao historyDao;

  public volatile RecommendationsListDao profileDao;

  public volatile SearchCacheDao searchCacheDao;

  public volatile StateHolder messageDao;

  public volatile DialogsDao cacheDao;

  public volatile StoriesDao notificationDao;

  public volatile RecommendationsFlipsKeysDao tagDao;

  public volatile HomeFeedKeysDao chatDao;

  public volatile FavoritePostsDao feedDao;

  public volatile RecommendationDao followDao;

  public volatile PostDao subscriptionDao;

  public volatile RemoteKeysWriter favoriteDao;

  public volatile SettingsDao settingsDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The identity hash is given both as the current hash and as the legacy hash, and Room
    // compares the value stored in room_master_table against them when it opens the file.
    return new RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(SQLiteConnection connection) {
        // Every statement uses IF NOT EXISTS, so rerunning createAllTables leaves existing tables
        // and their rows as they are. AUTOINCREMENT on id keeps SQLite from reusing the id of a
        // deleted row.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_entities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `login` TEXT, `name` TEXT, `surname` TEXT, `avatar` TEXT, `publishCount` INTEGER, `isApply` INTEGER)");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `messages` (`uuid` TEXT NOT NULL, `serverUuid` TEXT, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, `messageAuthorUUID` TEXT, `dialogUuid` TEXT NOT NULL, `forwardAuthorUUID` TEXT, `forwardAuthorLogin` TEXT, `messageAuthorLogin` TEXT, `forwardMessageUuid` TEXT, `messageState` TEXT NOT NULL, `isLastMessage` INTEGER NOT NULL, `stickerUrlPath` TEXT, PRIMARY KEY(`uuid`))");
        // Keyed by the media uuid, so one message can own several media rows. These are linked
        // only through messageUuid, and no foreign key is declared for that link.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `message_media` (`uuid` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `urlPath` TEXT NOT NULL, `preview` TEXT NOT NULL, `name` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, `totalDuration` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // The primary key is messageUuid, so each message has at most one story row, and inserting
        // a second one for the same message conflicts.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `message_stories` (`uuid` TEXT NOT NULL, `login` TEXT NOT NULL, `avatar` TEXT, `preview` TEXT, `storyAvailable` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, PRIMARY KEY(`messageUuid`))");
        // Also keyed by messageUuid, so each message holds at most one post row.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `message_posts` (`postUuid` TEXT NOT NULL, `messageUuid` TEXT NOT NULL, `login` TEXT NOT NULL, `userAvatar` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT, `postAvailable` TEXT NOT NULL, PRIMARY KEY(`messageUuid`))");
        // Keyed by userUuid, so there is at most one dialog row per userUuid, whatever its
        // dialogUuid.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `dialogs` (`userUuid` TEXT NOT NULL, `dialogUuid` TEXT NOT NULL, `dialogAvatar` TEXT NOT NULL, `dialogName` TEXT NOT NULL, `isUnread` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `lastMessageUuid` TEXT, `timestamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `mediaSize` INTEGER NOT NULL, `hasStory` INTEGER NOT NULL, `hasPost` INTEGER NOT NULL, `isAudioMessage` INTEGER NOT NULL, `isSticker` INTEGER NOT NULL, PRIMARY KEY(`userUuid`))");
        // One reply record per messageUuid; parentMessageUuid points at the message being replied
        // to, with no constraint enforcing it.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `message_replies` (`messageUuid` TEXT NOT NULL, `parentMessageUuid` TEXT NOT NULL, `mediaCount` INTEGER NOT NULL, `text` TEXT NOT NULL, `hasStory` INTEGER NOT NULL, `hasAudio` INTEGER NOT NULL, `hasPost` INTEGER NOT NULL, `isSticker` INTEGER NOT NULL, `messageAuthorLogin` TEXT NOT NULL, PRIMARY KEY(`messageUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `story_days` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `login` TEXT NOT NULL, `avatar` TEXT, `preview` TEXT, `isSeen` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `stories` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `urlPath` TEXT, `preview` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `size` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `originalFilepath` TEXT, `humanTags` TEXT NOT NULL, `links` TEXT NOT NULL, `evvoDorUuid` TEXT NOT NULL, `viewsCount` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Composite key: one row per (evvoDorUuid, type) pair, so the same evvoDorUuid can hold
        // separate paging state for each type.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys_story_days` (`evvoDorUuid` TEXT NOT NULL, `offset` INTEGER NOT NULL, `lastId` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`evvoDorUuid`, `type`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `publications` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `tags` TEXT, `login` TEXT NOT NULL, `userAvatar` TEXT, `likes` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `isStorySeen` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `commentsPreview` TEXT, `likesPreview` TEXT, `isHideComments` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `type` TEXT NOT NULL, `viewsCount` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `textSettings` TEXT, PRIMARY KEY(`uuid`))");
        // The cascades take effect only while foreign keys are enabled, which onOpen does.
        // Deleting a publications row then deletes its media rows, and changing its uuid rewrites
        // their postUuid.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `post_media` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `urlPath` TEXT, `preview` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `originalFilepath` TEXT, `humanTags` TEXT, `links` TEXT, `postUuid` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`postUuid`) REFERENCES `publications`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE)");
        // Indexes the child column of the foreign key, so lookups of media by post, and the checks
        // the cascades run, do not scan the whole table.
        execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_post_media_postUuid` ON `post_media` (`postUuid`)");
        // Keyed by (postUuid, type); offset may be null, unlike the NOT NULL offset in
        // remote_keys_story_days.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys_posts` (`postUuid` TEXT NOT NULL, `offset` INTEGER, `pageId` TEXT, `lastId` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`postUuid`, `type`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `profile_post_remote_key` (`postUuid` TEXT NOT NULL, `offset` INTEGER, `userUuid` TEXT NOT NULL, PRIMARY KEY(`postUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `users` (`uuid` TEXT NOT NULL, `avatar` TEXT NOT NULL, `login` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `description` TEXT NOT NULL, `links` TEXT NOT NULL, `postsNumber` INTEGER NOT NULL, `subscribersNumber` INTEGER NOT NULL, `subscriptionsNumber` INTEGER NOT NULL, `subscriptionTimestamp` INTEGER NOT NULL, `publications` TEXT NOT NULL, `isPrivate` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `block` INTEGER NOT NULL, `isSubsReq` INTEGER NOT NULL, `storyViewStatus` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // `index` and `offset` are SQL keywords, so these column names only parse because they are
        // backtick-quoted.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys_recommendations_posts` (`postUuid` TEXT NOT NULL, `index` INTEGER NOT NULL, `stream` TEXT NOT NULL, `offset` INTEGER, PRIMARY KEY(`postUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `storyUUID` TEXT, `mediaUUID` TEXT, `postUUID` TEXT, `timestamp` INTEGER NOT NULL)");
        // One account row per userUuid; inserting the same user again conflicts with the existing
        // row.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `accounts` (`userUuid` TEXT NOT NULL, `email` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `isApply` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_post_remote_key` (`postUuid` TEXT NOT NULL, `offset` INTEGER, `currentIndex` INTEGER NOT NULL, PRIMARY KEY(`postUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_posts` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `tags` TEXT, `login` TEXT NOT NULL, `userAvatar` TEXT, `likes` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `isStorySeen` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `commentsPreview` TEXT, `likesPreview` TEXT, `isHideComments` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `type` TEXT NOT NULL, `viewsCount` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Unlike post_media, no foreign key ties these rows to favorite_posts, so deleting a
        // favorite post leaves its media rows in place.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite_posts_media` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `urlPath` TEXT, `preview` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `originalFilepath` TEXT, `humanTags` TEXT, `links` TEXT, `postUuid` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Post columns and one set of media columns share each row, keyed by the flip uuid, so a
        // row carries exactly one media item.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `flips` (`uuid` TEXT NOT NULL, `userUUID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `tags` TEXT, `login` TEXT NOT NULL, `userAvatar` TEXT, `likes` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `isStorySeen` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `commentsPreview` TEXT, `likesPreview` TEXT, `isCommentsHiden` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, `type` TEXT NOT NULL, `viewsCount` INTEGER NOT NULL, `isSubscribed` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `mediaUuid` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `urlPath` TEXT, `preview` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, `originalFilepath` TEXT, `humanTags` TEXT, `links` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `profile_flips_remote_key` (`flipsUuid` TEXT NOT NULL, `offset` INTEGER, `userUuid` TEXT NOT NULL, PRIMARY KEY(`flipsUuid`))");
        // Keyed by localUuid rather than flipsUuid, so the same flipsUuid may appear in several
        // rows, for example once per stream.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `recommendations_flips_remote_key` (`localUuid` TEXT NOT NULL, `flipsUuid` TEXT NOT NULL, `offset` INTEGER, `stream` TEXT NOT NULL, PRIMARY KEY(`localUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `recommendations` (`id` TEXT NOT NULL, `uuid` TEXT NOT NULL, `mediaUuid` TEXT NOT NULL, `type` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `urlPath` TEXT, `preview` TEXT, `multipleMedia` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys_recommendations` (`id` TEXT NOT NULL, `index` INTEGER NOT NULL, `page` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (uuid, stream): one story can have one position in each stream.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `remote_keys_recommendations_stories` (`uuid` TEXT NOT NULL, `index` INTEGER NOT NULL, `stream` TEXT NOT NULL, PRIMARY KEY(`uuid`, `stream`))");
        // Keyed by (userUuid, mediaUuid): one row per media item of each user.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `feed_stories` (`userUuid` TEXT NOT NULL, `mediaUuid` TEXT NOT NULL, `storyUuid` TEXT NOT NULL, `login` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isApply` INTEGER NOT NULL, `index` INTEGER NOT NULL, `offset` INTEGER NOT NULL, PRIMARY KEY(`userUuid`, `mediaUuid`))");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `stories_24h` (`userUuid` TEXT NOT NULL, `mediaUuid` TEXT NOT NULL, `storyUuid` TEXT NOT NULL, `index` INTEGER NOT NULL, `login` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, `isApply` INTEGER NOT NULL, PRIMARY KEY(`userUuid`, `mediaUuid`))");
        // room_master_table is created here but is not in TABLES, so dropAllTables, clearAllTables
        // and the invalidation tracker all leave it out.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting any hash written
        // before.
        execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SQLiteConnection connection) {
        // Tables are dropped in TABLES order. SQLite drops index_post_media_postUuid together with
        // post_media.
        for (String table : TABLES) {
          execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      // No extra work after the tables are first created.
      @Override
      public void onCreate(SQLiteConnection connection) {
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        // post_media declares a foreign key on publications.
        execSQL(connection, "PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables registered in
        // createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      // No extra statements run around a migration.
      @Override
      public void onPreMigrate(SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
      }

      // Returns the first failure found, checking tables in TABLES order. Only table names are
      // checked here, not columns, indexes or foreign keys.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Every table that the DAOs use must be present after a migration.
        for (String table : TABLES) {
          // A new statement is prepared for each table, and the finally block closes it even on
          // the early return.
          final SQLiteStatement _stmt = connection.prepare("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?");
          try {
            _stmt.bindText(1, table);
            // step() returning false means no result row, and a count of 0 means no such table.
            // For example, if `events` is missing the result is (false, "events: table missing")
            // and later tables are not checked.
            if (!_stmt.step() || _stmt.getLong(0) == 0) {
              return new RoomOpenDelegate.ValidationResult(false, table + ": table missing");
            }
          } finally {
            _stmt.close();
          }
        }
        // Reached only when all 29 names were found in sqlite_master.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS tables or views, so both maps start empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // TABLES is passed as the list of tracked table names, so a write to any of the 29 tables can
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, since it runs 29 DELETEs, a checkpoint and a
    // VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `search_entities`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `message_media`");
      _db.execSQL("DELETE FROM `message_stories`");
      _db.execSQL("DELETE FROM `message_posts`");
      _db.execSQL("DELETE FROM `dialogs`");
      _db.execSQL("DELETE FROM `message_replies`");
      _db.execSQL("DELETE FROM `story_days`");
      _db.execSQL("DELETE FROM `stories`");
      _db.execSQL("DELETE FROM `remote_keys_story_days`");
      // With foreign keys on, this DELETE already cascades to post_media, so the next DELETE
      // mostly finds an empty table.
      _db.execSQL("DELETE FROM `publications`");
      _db.execSQL("DELETE FROM `post_media`");
      _db.execSQL("DELETE FROM `remote_keys_posts`");
      _db.execSQL("DELETE FROM `profile_post_remote_key`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `remote_keys_recommendations_posts`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `favorite_post_remote_key`");
      _db.execSQL("DELETE FROM `favorite_posts`");
      _db.execSQL("DELETE FROM `favorite_posts_media`");
      _db.execSQL("DELETE FROM `flips`");
      _db.execSQL("DELETE FROM `profile_flips_remote_key`");
      _db.execSQL("DELETE FROM `recommendations_flips_remote_key`");
      _db.execSQL("DELETE FROM `recommendations`");
      _db.execSQL("DELETE FROM `remote_keys_recommendations`");
      _db.execSQL("DELETE FROM `remote_keys_recommendations_stories`");
      _db.execSQL("DELETE FROM `feed_stories`");
      _db.execSQL("DELETE FROM `stories_24h`");
      // If any DELETE throws, this is skipped and endTransaction rolls every DELETE back. The
      // checkpoint in the finally block still runs.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it stays here rather than among the
      // DELETEs. It runs only when _db.inTransaction() is false.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, because no auto migration is declared for this schema.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec class has to be supplied when the database is built.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the 20 DAO types to an empty list, meaning none of them needs a type converter.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchCacheDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessagesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DialogsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StoriesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HomeFeedKeysDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StateHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoleDispatcher.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RemoteKeysWriter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DialogPager.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MultiRoleHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoritePostsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoritePostKeysDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecommendationsListDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecommendationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlipsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlipRemoteKeyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecommendationsFlipsKeysDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unlocked read serves every call after the first, and only the
  // first calls enter the lock.
  @Override
  public final RoleDispatcher userDao() {
    if (this.userDao != null) {
      return this.userDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, so two threads that both saw null still create only one
        // RoleDispatcher.
        if(this.userDao == null) {
          this.userDao = new RoleDispatcher(this);
        }
        return this.userDao;
      }
    }
  }

  @Override
  public final MultiRoleHolder accountDao() {
    if (this.accountDao != null) {
      return this.accountDao;
    } else {
      synchronized(this) {
        if(this.accountDao == null) {
          this.accountDao = new MultiRoleHolder(this);
        }
        return this.accountDao;
      }
    }
  }

  @Override
  public final DialogPager tagCacheDao() {
    if (this.tagCacheDao != null) {
      return this.tagCacheDao;
    } else {
      synchronized(this) {
        if(this.tagCacheDao == null) {
          this.tagCacheDao = new DialogPager(this);
        }
        return this.tagCacheDao;
      }
    }
  }

  @Override
  public final FavoritePostKeysDao productDao() {
    if (this.productDao != null) {
      return this.productDao;
    } else {
      synchronized(this) {
        if(this.productDao == null) {
          this.productDao = new FavoritePostKeysDao(this);
        }
        return this.productDao;
      }
    }
  }

  @Override
  public final FlipsDao flipsDao() {
    if (this.flipsDao != null) {
      return this.flipsDao;
    } else {
      synchronized(this) {
        if(this.flipsDao == null) {
          this.flipsDao = new FlipsDao(this);
        }
        return this.flipsDao;
      }
    }
  }

  @Override
  public final FlipRemoteKeyDao draftDao() {
    if (this.draftDao != null) {
      return this.draftDao;
    } else {
      synchronized(this) {
        if(this.draftDao == null) {
          // Built and fully wired in a local variable, and published to the volatile field only at
          // the end, so no caller ever sees a FlipRemoteKeyDao whose database, statementPool or
          // dispatcher is still unset.
          final FlipRemoteKeyDao _dao = new FlipRemoteKeyDao(0);
          _dao.database = this;
          _dao.statementPool = new InsertStatement(this, 9);
          // Room's upsertion adapter first tries the insert adapter and falls back to the update
          // adapter when the insert conflicts. Both adapters receive this database and the
          // integers given here.
          _dao.dispatcher = new EntityUpsertionAdapter(new EntityInsertAdapter(this, 16), new MultiEntityUpdateAdapter(this, 11));
          this.draftDao = _dao;
        }
        return this.draftDao;
      }
    }
  }

  @Override
  public final PostDao2 pendingDao() {
    if (this.pendingDao != null) {
      return this.pendingDao;
    } else {
      synchronized(this) {
        if(this.pendingDao == null) {
          // Built with no arguments and wired the same way as draftDao, with its own integers for
          // the statement and adapters, before the field is set.
          final PostDao2 _dao = new PostDao2();
          _dao.database = this;
          _dao.statementPool = new InsertStatement(this, 10);
          _dao.dispatcher = new EntityUpsertionAdapter(new EntityInsertAdapter(this, 17), new MultiEntityUpdateAdapter(this, 12));
          this.pendingDao = _dao;
        }
        return this.pendingDao;
      }
    }
  }

  @Override
  public final MessagesDao historyDao() {
    if (this.historyDao != null) {
      return this.historyDao;
    } else {
      synchronized(this) {
        if(this.historyDao == null) {
          // Same locking pattern; the MessagesDao receives this database in its constructor.
          this.historyDao = new MessagesDao(this);
        }
        return this.historyDao;
      }
    }
  }

  @Override
  public final RecommendationsListDao profileDao() {
    if (this.profileDao != null) {
      return this.profileDao;
    } else {
      synchronized(this) {
        if(this.profileDao == null) {
          this.profileDao = new RecommendationsListDao(this);
        }
        return this.profileDao;
      }
    }
  }

  @Override
  public final SearchCacheDao searchCacheDao() {
    if (this.searchCacheDao != null) {
      return this.searchCacheDao;
    } else {
      synchronized(this) {
        if(this.searchCacheDao == null) {
          this.searchCacheDao = new SearchCacheDao(this);
        }
        return this.searchCacheDao;
      }
    }
  }

  @Override
  public final StateHolder messageDao() {
    if (this.messageDao != null) {
      return this.messageDao;
    } else {
      synchronized(this) {
        if(this.messageDao == null) {
          this.messageDao = new StateHolder(this);
        }
        return this.messageDao;
      }
    }
  }

  @Override
  public final DialogsDao cacheDao() {
    if (this.cacheDao != null) {
      return this.cacheDao;
    } else {
      synchronized(this) {
        if(this.cacheDao == null) {
          this.cacheDao = new DialogsDao(this);
        }
        return this.cacheDao;
      }
    }
  }

  @Override
  public final StoriesDao notificationDao() {
    if (this.notificationDao != null) {
      return this.notificationDao;
    } else {
      synchronized(this) {
        if(this.notificationDao == null) {
          // Same pattern; after the first call, every caller gets this one StoriesDao.
          this.notificationDao = new StoriesDao(this);
        }
        return this.notificationDao;
      }
    }
  }

  @Override
  public final RecommendationsFlipsKeysDao tagDao() {
    if (this.tagDao != null) {
      return this.tagDao;
    } else {
      synchronized(this) {
        if(this.tagDao == null) {
          this.tagDao = new RecommendationsFlipsKeysDao(this);
        }
        return this.tagDao;
      }
    }
  }

  @Override
  public final HomeFeedKeysDao chatDao() {
    if (this.chatDao != null) {
      return this.chatDao;
    } else {
      synchronized(this) {
        if(this.chatDao == null) {
          this.chatDao = new HomeFeedKeysDao(this);
        }
        return this.chatDao;
      }
    }
  }

  @Override
  public final FavoritePostsDao feedDao() {
    if (this.feedDao != null) {
      return this.feedDao;
    } else {
      synchronized(this) {
        if(this.feedDao == null) {
          this.feedDao = new FavoritePostsDao(this);
        }
        return this.feedDao;
      }
    }
  }

  @Override
  public final RecommendationDao followDao() {
    if (this.followDao != null) {
      return this.followDao;
    } else {
      synchronized(this) {
        if(this.followDao == null) {
          // Same pattern; callers share one RecommendationDao built on this database.
          this.followDao = new RecommendationDao(this);
        }
        return this.followDao;
      }
    }
  }

  @Override
  public final PostDao subscriptionDao() {
    if (this.subscriptionDao != null) {
      return this.subscriptionDao;
    } else {
      synchronized(this) {
        if(this.subscriptionDao == null) {
          this.subscriptionDao = new PostDao(this);
        }
        return this.subscriptionDao;
      }
    }
  }

  @Override
  public final RemoteKeysWriter favoriteDao() {
    if (this.favoriteDao != null) {
      return this.favoriteDao;
    } else {
      synchronized(this) {
        if(this.favoriteDao == null) {
          this.favoriteDao = new RemoteKeysWriter(this);
        }
        return this.favoriteDao;
      }
    }
  }

  @Override
  public final SettingsDao settingsDao() {
    if (this.settingsDao != null) {
      return this.settingsDao;
    } else {
      synchronized(this) {
        if(this.settingsDao == null) {
          // Same pattern as the other getters; one SettingsDao is created and shared for the life
          // of this database object.
          this.settingsDao = new SettingsDao(this);
        }
        return this.settingsDao;
      }
    }
  }
}

package com.torribex.live.data.database;

import A1.G_2;

import S1.p_2;

import android.content.Context;

import app.bridge.AppBridge;

import app.data.dao.DatabaseDaos;
import app.data.dao.FlipRemoteKeyDao;
import app.data.dao.FlipsDao;
import app.data.dao.MediaCacheTask;
import app.data.dao.MediaSampleSource;
import app.data.dao.MessageDaoImpl;
import app.data.dao.ModificationStatement;
import app.data.dao.MultiEntityUpdateAdapter;
import app.data.dao.MultiRoleHolder;
import app.data.dao.PostDao;
import app.data.dao.PostDao2;
import app.data.dao.PostFeedRepository;
import app.data.dao.RemoteKeysWriter;
import app.data.dao.ResourceHub;
import app.data.dao.RoleDispatcher;
import app.data.dao.SessionRepository;
import app.data.dao.StateHolder;
import app.data.dao.StoryDaoImpl;
import app.data.dao.EntityInsertAdapter;
import dao.InsertStatement;
import app.data.dao.DialogPager;

import direct.messages.MessageStore;
import direct.messages.RecommendationDao;
import messages.SettingsDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase: names its 29 tables, clears them, opens the file "database" and hands out
 * one lazily built instance of each of its 20 DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every DAO field is volatile, so the unlocked first read in its getter sees either null or a
  // fully built object, never one half set up.
  public volatile RoleDispatcher userDao;

  public volatile MultiRoleHolder accountDao;

  public volatile DialogPager tagCacheDao;

  public volatile ResourceHub productDao;

  public volatile FlipsDao flipsDao;

  public volatile FlipRemoteKeyDao draftDao;

  public volatile PostDao2 pendingDao;

  public volatile MessageDaoImpl historyDao;

  public volatile MessageStore profileDao;

  public volatile DatabaseDaos searchCacheDao;

  public volatile StateHolder messageDao;

  public volatile MediaSampleSource cacheDao;

  public volatile StoryDaoImpl notificationDao;

  public volatile MediaCacheTask tagDao;

  public volatile PostFeedRepository chatDao;

  public volatile SessionRepository feedDao;

  public volatile RecommendationDao followDao;

  public volatile PostDao subscriptionDao;

  public volatile RemoteKeysWriter favoriteDao;

  public volatile SettingsDao settingsDao;

  @Override
  public final p_2 f() {
    // Both maps stay empty. The 29 table names passed below must stay in step with the DELETE list
    // in d(); a table named here without a matching DELETE keeps its rows when d() runs.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "search_entities", "messages", "message_media", "message_stories", "message_posts", "dialogs", "message_replies", "story_days", "stories", "remote_keys_story_days", "publications", "post_media", "remote_keys_posts", "profile_post_remote_key", "users", "remote_keys_recommendations_posts", "events", "accounts", "favorite_post_remote_key", "favorite_posts", "favorite_posts_media", "flips", "profile_flips_remote_key", "recommendations_flips_remote_key", "recommendations", "remote_keys_recommendations", "remote_keys_recommendations_stories", "feed_stories", "stories_24h");
  }

  @Override
  public final void d() {
    super.b();
    final Z1.c_2 _db = super.n().z();
    try {
      super.c();
      // Foreign key checks are deferred until commit, so the DELETE statements below can run in
      // any order, even when a child table is emptied after its parent.
      _db.i("PRAGMA defer_foreign_keys = TRUE");
      // DELETE removes rows only; every table and its schema stay in place.
      _db.i("DELETE FROM `search_entities`");
      _db.i("DELETE FROM `messages`");
      _db.i("DELETE FROM `message_media`");
      _db.i("DELETE FROM `message_stories`");
      _db.i("DELETE FROM `message_posts`");
      _db.i("DELETE FROM `dialogs`");
      _db.i("DELETE FROM `message_replies`");
      _db.i("DELETE FROM `story_days`");
      _db.i("DELETE FROM `stories`");
      _db.i("DELETE FROM `remote_keys_story_days`");
      _db.i("DELETE FROM `publications`");
      _db.i("DELETE FROM `post_media`");
      _db.i("DELETE FROM `remote_keys_posts`");
      _db.i("DELETE FROM `profile_post_remote_key`");
      _db.i("DELETE FROM `users`");
      _db.i("DELETE FROM `remote_keys_recommendations_posts`");
      _db.i("DELETE FROM `events`");
      _db.i("DELETE FROM `accounts`");
      _db.i("DELETE FROM `favorite_post_remote_key`");
      _db.i("DELETE FROM `favorite_posts`");
      _db.i("DELETE FROM `favorite_posts_media`");
      _db.i("DELETE FROM `flips`");
      _db.i("DELETE FROM `profile_flips_remote_key`");
      _db.i("DELETE FROM `recommendations_flips_remote_key`");
      _db.i("DELETE FROM `recommendations`");
      _db.i("DELETE FROM `remote_keys_recommendations`");
      _db.i("DELETE FROM `remote_keys_recommendations_stories`");
      _db.i("DELETE FROM `feed_stories`");
      _db.i("DELETE FROM `stories_24h`");
      super.F();
    } finally {
      super.q();
      // This sits in finally, so it runs even when a DELETE throws. FULL copies the whole
      // write-ahead log back into the main database file. The returned result is closed at once
      // because only the checkpoint's side effect is wanted.
      _db.s("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, so it stays here rather than among the
      // DELETEs. It runs only when _db.m() is false.
      if (!_db.m()) {
        _db.i("VACUUM");
      }
    }
  }

  @Override
  public final Y1.a_2 g(I5.a_2 config) {
    final G_2 _openCallback = new G_2(config, new AppBridge(6, this));
    // config.b must hold a Context; anything else throws ClassCastException here.
    final Context _context = (Context) config.b;
    return new Z1.h_2(_context, "database", _openCallback);
  }

  @Override
  public final List m(LinkedHashMap autoMigrationSpecs) {
    // Always returns a fresh empty list; autoMigrationSpecs is not read.
    return new ArrayList<>();
  }

  @Override
  public final Set o() {
    // Always returns a fresh empty set.
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> p() {
    // Every DAO class handed out by a getter below has an entry here, and each entry is an empty
    // list.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DatabaseDaos.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageDaoImpl.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MediaSampleSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StoryDaoImpl.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostFeedRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StateHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoleDispatcher.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RemoteKeysWriter.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DialogPager.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MultiRoleHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SessionRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ResourceHub.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MessageStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecommendationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlipsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlipRemoteKeyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MediaCacheTask.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final RoleDispatcher userDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // null check inside the lock stops two racing threads from each building a DAO. All getters
    // below follow this pattern.
    if (this.userDao != null) {
      return this.userDao;
    } else {
      // Locking on this shares one monitor with every other getter here, so building one DAO
      // briefly blocks first calls to the others.
      synchronized(this) {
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
  public final ResourceHub productDao() {
    if (this.productDao != null) {
      return this.productDao;
    } else {
      synchronized(this) {
        if(this.productDao == null) {
          this.productDao = new ResourceHub(this);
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
          // The DAO is fully wired through the local variable before the field is set. A caller on
          // the unlocked path would otherwise get it before its adapters are assigned, so the
          // field assignment must stay last.
          final FlipRemoteKeyDao _dao = new FlipRemoteKeyDao(0);
          _dao.database = this;
          _dao.insertAdapter = new InsertStatement(this, 9);
          _dao.upsertAdapter = new RoleDispatcher(new EntityInsertAdapter(this, 16), 16, new MultiEntityUpdateAdapter(this, 11));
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
          // Same order as in draftDao: wire the adapters first and publish the field last.
          final PostDao2 _dao = new PostDao2();
          _dao.database = this;
          _dao.insertAdapter = new InsertStatement(this, 10);
          _dao.upsertAdapter = new RoleDispatcher(new EntityInsertAdapter(this, 17), 16, new MultiEntityUpdateAdapter(this, 12));
          this.pendingDao = _dao;
        }
        return this.pendingDao;
      }
    }
  }

  @Override
  public final MessageDaoImpl historyDao() {
    if (this.historyDao != null) {
      return this.historyDao;
    } else {
      synchronized(this) {
        if(this.historyDao == null) {
          this.historyDao = new MessageDaoImpl(this);
        }
        return this.historyDao;
      }
    }
  }

  @Override
  public final MessageStore profileDao() {
    if (this.profileDao != null) {
      return this.profileDao;
    } else {
      synchronized(this) {
        if(this.profileDao == null) {
          this.profileDao = new MessageStore(this);
        }
        return this.profileDao;
      }
    }
  }

  @Override
  public final DatabaseDaos searchCacheDao() {
    if (this.searchCacheDao != null) {
      return this.searchCacheDao;
    } else {
      synchronized(this) {
        if(this.searchCacheDao == null) {
          this.searchCacheDao = new DatabaseDaos(this);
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
  public final MediaSampleSource cacheDao() {
    if (this.cacheDao != null) {
      return this.cacheDao;
    } else {
      synchronized(this) {
        if(this.cacheDao == null) {
          // Same order as in draftDao: wire the adapters first and publish the field last.
          final MediaSampleSource _dao = new MediaSampleSource();
          _dao.database = this;
          // built but never stored
          new ModificationStatement(this, 3);
          _dao.insertAdapter = new ModificationStatement(this, 4);
          _dao.upsertAdapter = new RoleDispatcher(new EntityInsertAdapter(this, 1), 16, new MultiEntityUpdateAdapter(this, 1));
          this.cacheDao = _dao;
        }
        return this.cacheDao;
      }
    }
  }

  @Override
  public final StoryDaoImpl notificationDao() {
    if (this.notificationDao != null) {
      return this.notificationDao;
    } else {
      synchronized(this) {
        if(this.notificationDao == null) {
          this.notificationDao = new StoryDaoImpl(this);
        }
        return this.notificationDao;
      }
    }
  }

  @Override
  public final MediaCacheTask tagDao() {
    if (this.tagDao != null) {
      return this.tagDao;
    } else {
      synchronized(this) {
        if(this.tagDao == null) {
          this.tagDao = new MediaCacheTask(this);
        }
        return this.tagDao;
      }
    }
  }

  @Override
  public final PostFeedRepository chatDao() {
    if (this.chatDao != null) {
      return this.chatDao;
    } else {
      synchronized(this) {
        if(this.chatDao == null) {
          // Same order as in draftDao: wire the adapters first and publish the field last.
          final PostFeedRepository _dao = new PostFeedRepository();
          _dao.database = this;
          _dao.insertAdapter = new InsertStatement(this, 15);
          _dao.upsertAdapter = new RoleDispatcher(new EntityInsertAdapter(this, 19), 16, new MultiEntityUpdateAdapter(this, 13));
          this.chatDao = _dao;
        }
        return this.chatDao;
      }
    }
  }

  @Override
  public final SessionRepository feedDao() {
    if (this.feedDao != null) {
      return this.feedDao;
    } else {
      synchronized(this) {
        if(this.feedDao == null) {
          this.feedDao = new SessionRepository(this);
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
          this.settingsDao = new SettingsDao(this);
        }
        return this.settingsDao;
      }
    }
  }
}

package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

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
}

/*
 * Maps an integer kind, fixed at construction, to one table of the app's Room database, and gives
 * Room's update adapter both the parameterized UPDATE statement for that table and the code that
 * fills its placeholders from an entity object. createQuery picks the SQL text for the kind. bind
 * writes the entity's fields into that same statement: first every column of the SET list, then
 * the key value or values the WHERE clause matches on. Room's base class prepares the statement
 * from createQuery and calls bind for each entity it is given before running the update. Both
 * switches must agree on kind, and the object passed in must be the class that kind's branch casts
 * to.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.accounts.AccountEntity;
import com.torribex.live.data.database.entities.direct.DialogEntity;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.events.EventEntity;
import com.torribex.live.data.database.entities.flips.FlipsEntity;
import com.torribex.live.data.database.entities.flips.FlipsMediaEntity;
import com.torribex.live.data.database.entities.flips.ProfileFlipsRemoteKeysEntity;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostRemoteKeys;
import com.torribex.live.data.database.entities.posts.ProfilePostRemoteKey;
import com.torribex.live.data.database.entities.posts.PublicationEntity;
import com.torribex.live.data.database.entities.posts.UserEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostRemoteKey;
import com.torribex.live.data.database.entities.recommendations.RecommendationEntity;
import com.torribex.live.data.database.entities.recommendations.RemoteKeyRecommendation;
import com.torribex.live.data.database.entities.recommendations.RemoteKeyRecommendationStory;
import com.torribex.live.data.database.entities.stories.FeedStoryEntity;
import com.torribex.live.data.database.entities.stories.Story24hEntity;
import com.torribex.live.data.database.entities.stories.EvvoDorEntity;
import com.torribex.live.data.database.entities.stories.StoryEntity;
import com.torribex.live.data.database.entities.stories.StoryRemoteKeys;

/**
 * Typed on Object so one adapter class can serve every table listed below. Type checking therefore
 * moves from compile time to the cast at the top of each bind branch: passing a UserEntity to an
 * adapter built with kind 0 compiles, but throws ClassCastException at the AccountEntity cast
 * before anything is bound.
 */
public final class MultiEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  // Selects the table the UPDATE statement targets and how the entity is bound.
  public final int kind;

  /**
   * kind is stored once and is final, so the SQL text Room takes from createQuery and the branch
   * bind later takes always belong to the same table. One adapter instance updates exactly one
   * table; a caller needing several tables needs one instance per kind.
   */
  public MultiEntityUpdateAdapter(AppDatabase __db, int kind) {
    // The database handle goes to the base class, which uses it to compile the statement text from
    // createQuery and to run the update against it.
    super(__db);
    this.kind = kind;
  }

  /**
   * Returns only the SQL text; Room compiles it into a statement that it reuses, so this switch
   * decides the target table for all later updates through this adapter rather than once per
   * entity.
   */
  @Override
  protected String createQuery() {
    // Every statement lists its columns in SET, each with one ?, and ends with a WHERE on the
    // table's key, so the placeholder count is the SET columns plus the key columns. For kind 0
    // that is 8 SET placeholders and 1 key placeholder, 9 in total, which is exactly the highest
    // index bind fills in its kind 0 branch.
    switch (kind) {
      // accounts rows are matched by userUuid. Because userUuid is also the first SET column, the
      // update writes the key back with the same value it was matched by, so the key itself never
      // changes through this statement.
      case 0 : return "UPDATE `accounts` SET `userUuid` = ?,`email` = ?,`accessToken` = ?,`refreshToken` = ?,`nickname` = ?,`avatar` = ?,`isApply` = ?,`timestamp` = ? WHERE `userUuid` = ?";
      // dialogs has 14 SET columns plus userUuid in the WHERE, giving 15 placeholders, matching
      // index 15 in the dialog branch of bind. The row is selected by userUuid, not by dialogUuid,
      // which is updated like an ordinary column.
      case 1 : return "UPDATE `dialogs` SET `userUuid` = ?,`dialogUuid` = ?,`dialogAvatar` = ?,`dialogName` = ?,`isUnread` = ?,`isApply` = ?,`lastMessageUuid` = ?,`timestamp` = ?,`text` = ?,`mediaSize` = ?,`hasStory` = ?,`hasPost` = ?,`isAudioMessage` = ?,`isSticker` = ? WHERE `userUuid` = ?";
      // events is matched by a numeric id, so bind fills both the SET and WHERE id slots with
      // bindLong rather than bindString.
      case 2 : return "UPDATE `events` SET `id` = ?,`type` = ?,`storyUUID` = ?,`mediaUUID` = ?,`postUUID` = ?,`timestamp` = ? WHERE `id` = ?";
      // favorite_posts has 20 SET columns and a uuid key, 21 placeholders; unlike publications and
      // flips it has no isSeen, isFavorite, textSettings or media columns.
      case 3 : return "UPDATE `favorite_posts` SET `uuid` = ?,`userUUID` = ?,`timestamp` = ?,`text` = ?,`tags` = ?,`login` = ?,`userAvatar` = ?,`likes` = ?,`comments` = ?,`isStorySeen` = ?,`isLiked` = ?,`commentsPreview` = ?,`likesPreview` = ?,`isHideComments` = ?,`shareCount` = ?,`pinned` = ?,`isApply` = ?,`type` = ?,`viewsCount` = ?,`isSubscribed` = ? WHERE `uuid` = ?";
      // favorite_posts_media and post_media (kind 9) use the same 15 columns in the same order and
      // the same uuid key, so their bind branches differ only in the entity class they cast to.
      case 4 : return "UPDATE `favorite_posts_media` SET `uuid` = ?,`userUUID` = ?,`mediaType` = ?,`urlPath` = ?,`preview` = ?,`timestamp` = ?,`isSeen` = ?,`originalFilepath` = ?,`humanTags` = ?,`links` = ?,`postUuid` = ?,`width` = ?,`height` = ?,`size` = ?,`totalDuration` = ? WHERE `uuid` = ?";
      // favorite_post_remote_key is matched by postUuid; offset and currentIndex are the only
      // other columns.
      case 5 : return "UPDATE `favorite_post_remote_key` SET `postUuid` = ?,`offset` = ?,`currentIndex` = ? WHERE `postUuid` = ?";
      // flips keeps its media fields in the same row: 21 post-level columns come first, then 12
      // media columns from mediaUuid to totalDuration, then uuid for the WHERE, 34 placeholders in
      // all.
      case 6 : return "UPDATE `flips` SET `uuid` = ?,`userUUID` = ?,`timestamp` = ?,`text` = ?,`tags` = ?,`login` = ?,`userAvatar` = ?,`likes` = ?,`comments` = ?,`isStorySeen` = ?,`isLiked` = ?,`commentsPreview` = ?,`likesPreview` = ?,`isCommentsHiden` = ?,`shareCount` = ?,`pinned` = ?,`isApply` = ?,`type` = ?,`viewsCount` = ?,`isSubscribed` = ?,`isFavorite` = ?,`mediaUuid` = ?,`mediaType` = ?,`urlPath` = ?,`preview` = ?,`isSeen` = ?,`originalFilepath` = ?,`humanTags` = ?,`links` = ?,`width` = ?,`height` = ?,`size` = ?,`totalDuration` = ? WHERE `uuid` = ?";
      // Kinds 7 and 8 target messages with identical column lists and an identical bind order;
      // kind 7 is a plain UPDATE.
      case 7 : return "UPDATE `messages` SET `uuid` = ?,`serverUuid` = ?,`text` = ?,`timestamp` = ?,`isUnread` = ?,`isEdited` = ?,`messageAuthorUUID` = ?,`dialogUuid` = ?,`forwardAuthorUUID` = ?,`forwardAuthorLogin` = ?,`messageAuthorLogin` = ?,`forwardMessageUuid` = ?,`messageState` = ?,`isLastMessage` = ?,`stickerUrlPath` = ? WHERE `uuid` = ?";
      // OR ABORT sets the conflict resolution for this statement: a constraint violation aborts
      // this statement, taking precedence over any ON CONFLICT rule declared on the table, while
      // the SET list and binding stay the same as kind 7.
      case 8 : return "UPDATE OR ABORT `messages` SET `uuid` = ?,`serverUuid` = ?,`text` = ?,`timestamp` = ?,`isUnread` = ?,`isEdited` = ?,`messageAuthorUUID` = ?,`dialogUuid` = ?,`forwardAuthorUUID` = ?,`forwardAuthorLogin` = ?,`messageAuthorLogin` = ?,`forwardMessageUuid` = ?,`messageState` = ?,`isLastMessage` = ?,`stickerUrlPath` = ? WHERE `uuid` = ?";
      case 9 : return "UPDATE `post_media` SET `uuid` = ?,`userUUID` = ?,`mediaType` = ?,`urlPath` = ?,`preview` = ?,`timestamp` = ?,`isSeen` = ?,`originalFilepath` = ?,`humanTags` = ?,`links` = ?,`postUuid` = ?,`width` = ?,`height` = ?,`size` = ?,`totalDuration` = ? WHERE `uuid` = ?";
      // publications extends the favorite_posts column list with isSeen, isFavorite and
      // textSettings, 23 SET columns plus uuid at placeholder 24.
      case 10 : return "UPDATE `publications` SET `uuid` = ?,`userUUID` = ?,`timestamp` = ?,`text` = ?,`tags` = ?,`login` = ?,`userAvatar` = ?,`likes` = ?,`comments` = ?,`isStorySeen` = ?,`isLiked` = ?,`commentsPreview` = ?,`likesPreview` = ?,`isHideComments` = ?,`shareCount` = ?,`pinned` = ?,`isApply` = ?,`type` = ?,`viewsCount` = ?,`isSubscribed` = ?,`isSeen` = ?,`isFavorite` = ?,`textSettings` = ? WHERE `uuid` = ?";
      // profile_flips_remote_key is matched by flipsUuid alone; userUuid is an ordinary updated
      // column here, not part of the match.
      case 11 : return "UPDATE `profile_flips_remote_key` SET `flipsUuid` = ?,`offset` = ?,`userUuid` = ? WHERE `flipsUuid` = ?";
      // profile_post_remote_key mirrors kind 11 with postUuid in place of flipsUuid.
      case 12 : return "UPDATE `profile_post_remote_key` SET `postUuid` = ?,`offset` = ?,`userUuid` = ? WHERE `postUuid` = ?";
      // remote_keys_posts is matched on postUuid and type together, so a row is updated only when
      // both equal the entity's values; the two WHERE placeholders come in that order, postUuid
      // then type.
      case 13 : return "UPDATE `remote_keys_posts` SET `postUuid` = ?,`offset` = ?,`pageId` = ?,`lastId` = ?,`type` = ? WHERE `postUuid` = ? AND `type` = ?";
      // remote_keys_story_days is likewise matched on two values, evvoDorUuid and then type.
      case 14 : return "UPDATE `remote_keys_story_days` SET `evvoDorUuid` = ?,`offset` = ?,`lastId` = ?,`type` = ? WHERE `evvoDorUuid` = ? AND `type` = ?";
      // story_days has 9 SET columns ending with lastModified, then uuid as the key at placeholder
      // 10.
      case 15 : return "UPDATE `story_days` SET `uuid` = ?,`userUUID` = ?,`timestamp` = ?,`login` = ?,`avatar` = ?,`preview` = ?,`isSeen` = ?,`isApply` = ?,`lastModified` = ? WHERE `uuid` = ?";
      // stories puts size and totalDuration before isSeen, unlike post_media, and adds evvoDorUuid
      // and viewsCount, 14 SET columns plus uuid.
      case 16 : return "UPDATE `stories` SET `uuid` = ?,`userUUID` = ?,`mediaType` = ?,`urlPath` = ?,`preview` = ?,`timestamp` = ?,`size` = ?,`totalDuration` = ?,`isSeen` = ?,`originalFilepath` = ?,`humanTags` = ?,`links` = ?,`evvoDorUuid` = ?,`viewsCount` = ? WHERE `uuid` = ?";
      // feed_stories is matched on userUuid and mediaUuid together; index is backquoted like every
      // other name, which also keeps the SQL keyword INDEX usable as a column name.
      case 17 : return "UPDATE `feed_stories` SET `userUuid` = ?,`mediaUuid` = ?,`storyUuid` = ?,`login` = ?,`avatar` = ?,`isApply` = ?,`index` = ?,`offset` = ? WHERE `userUuid` = ? AND `mediaUuid` = ?";
      // stories_24h uses the same two-column match as feed_stories but a different column order,
      // with index fourth and no offset, so the two bind branches are not interchangeable.
      case 18 : return "UPDATE `stories_24h` SET `userUuid` = ?,`mediaUuid` = ?,`storyUuid` = ?,`index` = ?,`login` = ?,`avatar` = ?,`isSeen` = ?,`isApply` = ? WHERE `userUuid` = ? AND `mediaUuid` = ?";
      // users has 17 SET columns; block is bound as a number and storyViewStatus as text, then
      // uuid is the key at placeholder 18.
      case 19 : return "UPDATE `users` SET `uuid` = ?,`avatar` = ?,`login` = ?,`name` = ?,`surname` = ?,`description` = ?,`links` = ?,`postsNumber` = ?,`subscribersNumber` = ?,`subscriptionsNumber` = ?,`subscriptionTimestamp` = ?,`publications` = ?,`isPrivate` = ?,`isApply` = ?,`block` = ?,`isSubsReq` = ?,`storyViewStatus` = ? WHERE `uuid` = ?";
      // recommendations is matched by an id that bind writes with bindString, so unlike events the
      // key here is text.
      case 20 : return "UPDATE `recommendations` SET `id` = ?,`uuid` = ?,`mediaUuid` = ?,`type` = ?,`mediaType` = ?,`urlPath` = ?,`preview` = ?,`multipleMedia` = ? WHERE `id` = ?";
      // remote_keys_recommendations_stories is matched on uuid and stream together, in that order.
      case 21 : return "UPDATE `remote_keys_recommendations_stories` SET `uuid` = ?,`index` = ?,`stream` = ? WHERE `uuid` = ? AND `stream` = ?";
      // Reached for kind 22 and for every value outside 0 to 21; bind's default branch casts to
      // RemoteKeyRecommendation so the statement and the binding still describe the same table.
      default : return "UPDATE `remote_keys_recommendations` SET `id` = ?,`index` = ?,`page` = ? WHERE `id` = ?";
    }
  }

  // Binds the entity's columns in SET order, then the key columns of the WHERE clause.
  @Override
  protected void bind(SupportSQLiteStatement statement, Object value) {
    // Placeholder indexes are 1-based. Nullable object fields pass through a null check so that
    // bindNull writes SQL NULL, numeric fields go straight to bindLong, and booleans become 1 or 0
    // because SQLite stores them as integers. If a key value is null, the WHERE compares the
    // column with NULL, which is never true in SQL, so no row matches and the update affects 0
    // rows.
    switch (kind) {
      case 0 : {
		// The cast is the only type check; a value of another class throws ClassCastException
		// before any slot is bound.
		AccountEntity entity = (AccountEntity) value;
		// Slot 1 and slot 9 both read getUserUuid: the first writes the key column in SET, the
		// second selects the row in the WHERE.
		if (entity.getUserUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUserUuid());
		if (entity.getEmail() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getEmail());
		if (entity.getAccessToken() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getAccessToken());
		if (entity.getRefreshToken() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getRefreshToken());
		if (entity.getNickname() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getNickname());
		if (entity.getAvatar() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getAvatar());
		// isApply is stored as 1 for true and 0 for false.
		statement.bindLong(7, (entity.isApply() ? 1L : 0L));
		statement.bindLong(8, entity.getTimestamp());
		// Slot 9 is the WHERE key; binding it from the same getter as slot 1 keeps the matched key
		// and the written key equal.
		if (entity.getUserUuid() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getUserUuid());
		break;
	}
	case 1 : {
		// The dialog branch fills 15 slots, the last of them the userUuid key.
		DialogEntity entity = (DialogEntity) value;
		if (entity.getUserUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUserUuid());
		if (entity.getDialogUuid() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getDialogUuid());
		if (entity.getDialogAvatar() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getDialogAvatar());
		if (entity.getDialogName() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getDialogName());
		statement.bindLong(5, (entity.isUnread() ? 1L : 0L));
		statement.bindLong(6, (entity.isApply() ? 1L : 0L));
		if (entity.getLastMessageUuid() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getLastMessageUuid());
		statement.bindLong(8, entity.getTimestamp());
		if (entity.getText() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getText());
		// mediaSize is numeric and bound without a null check, unlike the text fields around it.
		statement.bindLong(10, entity.getMediaSize());
		// Slots 11 through 14 are four booleans in SQL order: hasStory, hasPost, isAudioMessage,
		// isSticker, each converted to 1 or 0.
		statement.bindLong(11, (entity.getHasStory() ? 1L : 0L));
		statement.bindLong(12, (entity.getHasPost() ? 1L : 0L));
		statement.bindLong(13, (entity.isAudioMessage() ? 1L : 0L));
		statement.bindLong(14, (entity.isSticker() ? 1L : 0L));
		// Slot 15 repeats userUuid for the WHERE clause.
		if (entity.getUserUuid() == null) statement.bindNull(15);
		else statement.bindString(15, entity.getUserUuid());
		break;
	}
	case 2 : {
		// Both id slots, 1 and 7, are bound with bindLong; the text fields between them may be
		// null.
		EventEntity entity = (EventEntity) value;
		statement.bindLong(1, entity.getId());
		if (entity.getType() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getType());
		if (entity.getStoryUUID() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getStoryUUID());
		if (entity.getMediaUUID() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getMediaUUID());
		if (entity.getPostUUID() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getPostUUID());
		// timestamp fills slot 6, the last SET column, just before the id key.
		statement.bindLong(6, entity.getTimestamp());
		statement.bindLong(7, entity.getId());
		break;
	}
	case 3 : {
		// The favorite post branch fills 21 slots, with uuid at both 1 and 21.
		FavoritePostEntity entity = (FavoritePostEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		statement.bindLong(3, entity.getTimestamp());
		if (entity.getText() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getText());
		if (entity.getTags() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getTags());
		if (entity.getLogin() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getLogin());
		if (entity.getUserAvatar() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getUserAvatar());
		statement.bindLong(8, entity.getLikes());
		statement.bindLong(9, entity.getComments());
		// isStorySeen is passed to bindLong as a number, not through the 1/0 boolean conversion
		// used for isLiked in the next slot.
		statement.bindLong(10, entity.isStorySeen());
		statement.bindLong(11, (entity.isLiked() ? 1L : 0L));
		if (entity.getCommentsPreview() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getCommentsPreview());
		if (entity.getLikesPreview() == null) statement.bindNull(13);
		else statement.bindString(13, entity.getLikesPreview());
		statement.bindLong(14, (entity.isHideComments() ? 1L : 0L));
		statement.bindLong(15, entity.getShareCount());
		// pinned is read with getPinned but converted to 1 or 0 like the other booleans.
		statement.bindLong(16, (entity.getPinned() ? 1L : 0L));
		statement.bindLong(17, (entity.isApply() ? 1L : 0L));
		if (entity.getType() == null) statement.bindNull(18);
		else statement.bindString(18, entity.getType());
		statement.bindLong(19, entity.getViewsCount());
		statement.bindLong(20, (entity.isSubscribed() ? 1L : 0L));
		// Slot 21 is the WHERE key, bound from the same uuid as slot 1.
		if (entity.getUuid() == null) statement.bindNull(21);
		else statement.bindString(21, entity.getUuid());
		break;
	}
	case 4 : {
		// Same binding order as the post_media branch of kind 9: 15 SET slots, then uuid at slot
		// 16.
		FavoritePostMediaEntity entity = (FavoritePostMediaEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		// mediaType is numeric and goes to bindLong; urlPath and preview after it are nullable
		// text.
		statement.bindLong(3, entity.getMediaType());
		if (entity.getUrlPath() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getUrlPath());
		if (entity.getPreview() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getPreview());
		statement.bindLong(6, entity.getTimestamp());
		statement.bindLong(7, (entity.isSeen() ? 1L : 0L));
		if (entity.getOriginalFilepath() == null) statement.bindNull(8);
		else statement.bindString(8, entity.getOriginalFilepath());
		if (entity.getHumanTags() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getHumanTags());
		if (entity.getLinks() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getLinks());
		if (entity.getPostUuid() == null) statement.bindNull(11);
		else statement.bindString(11, entity.getPostUuid());
		// width, height, size and totalDuration fill slots 12 to 15 as numbers with no null check.
		statement.bindLong(12, entity.getWidth());
		statement.bindLong(13, entity.getHeight());
		statement.bindLong(14, entity.getSize());
		statement.bindLong(15, entity.getTotalDuration());
		if (entity.getUuid() == null) statement.bindNull(16);
		else statement.bindString(16, entity.getUuid());
		break;
	}
	case 5 : {
		// Three SET slots and one key slot, 4 in total.
		FavoritePostRemoteKey entity = (FavoritePostRemoteKey) value;
		if (entity.getPostUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getPostUuid());
		// offset may be null, so bindLong runs only when it has a value; otherwise the column is
		// set to NULL.
		if (entity.getOffset() == null) statement.bindNull(2);
		else statement.bindLong(2, entity.getOffset());
		// currentIndex is bound directly with no null check, unlike offset.
		statement.bindLong(3, entity.getCurrentIndex());
		if (entity.getPostUuid() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getPostUuid());
		break;
	}
	case 6 : {
		// Slots 1 to 21 come from the flips entity itself, 22 to 33 from its media object, and 34
		// is the key.
		FlipsEntity entity = (FlipsEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		statement.bindLong(3, entity.getTimestamp());
		if (entity.getText() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getText());
		if (entity.getTags() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getTags());
		if (entity.getLogin() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getLogin());
		if (entity.getUserAvatar() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getUserAvatar());
		statement.bindLong(8, entity.getLikes());
		statement.bindLong(9, entity.getComments());
		// As for favorite posts, isStorySeen goes to bindLong as a number rather than as a
		// converted boolean.
		statement.bindLong(10, entity.isStorySeen());
		statement.bindLong(11, (entity.isLiked() ? 1L : 0L));
		if (entity.getCommentsPreview() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getCommentsPreview());
		if (entity.getLikesPreview() == null) statement.bindNull(13);
		else statement.bindString(13, entity.getLikesPreview());
		statement.bindLong(14, (entity.isCommentsHiden() ? 1L : 0L));
		statement.bindLong(15, entity.getShareCount());
		statement.bindLong(16, (entity.getPinned() ? 1L : 0L));
		statement.bindLong(17, (entity.isApply() ? 1L : 0L));
		if (entity.getType() == null) statement.bindNull(18);
		else statement.bindString(18, entity.getType());
		statement.bindLong(19, entity.getViewsCount());
		statement.bindLong(20, (entity.isSubscribed() ? 1L : 0L));
		// isFavorite fills slot 21, the last column taken from the entity itself before the media
		// fields.
		statement.bindLong(21, (entity.isFavorite() ? 1L : 0L));
		// The media object is read once and all 12 media slots come from it; its fields are
		// dereferenced without a null check, so a FlipsEntity whose getMedia returns null throws
		// NullPointerException at the mediaUuid read.
		FlipsMediaEntity _mediaEntity = entity.getMedia();
		if (_mediaEntity.getMediaUuid() == null) statement.bindNull(22);
		else statement.bindString(22, _mediaEntity.getMediaUuid());
		// mediaType at slot 23 is numeric; the text fields that follow may be null.
		statement.bindLong(23, _mediaEntity.getMediaType());
		if (_mediaEntity.getUrlPath() == null) statement.bindNull(24);
		else statement.bindString(24, _mediaEntity.getUrlPath());
		if (_mediaEntity.getPreview() == null) statement.bindNull(25);
		else statement.bindString(25, _mediaEntity.getPreview());
		statement.bindLong(26, (_mediaEntity.isSeen() ? 1L : 0L));
		if (_mediaEntity.getOriginalFilepath() == null) statement.bindNull(27);
		else statement.bindString(27, _mediaEntity.getOriginalFilepath());
		if (_mediaEntity.getHumanTags() == null) statement.bindNull(28);
		else statement.bindString(28, _mediaEntity.getHumanTags());
		if (_mediaEntity.getLinks() == null) statement.bindNull(29);
		else statement.bindString(29, _mediaEntity.getLinks());
		// width, height, size and totalDuration fill slots 30 to 33 as numbers.
		statement.bindLong(30, _mediaEntity.getWidth());
		statement.bindLong(31, _mediaEntity.getHeight());
		statement.bindLong(32, _mediaEntity.getSize());
		statement.bindLong(33, _mediaEntity.getTotalDuration());
		// The uuid key comes after the media slots, at 34, because the WHERE clause is at the very
		// end of the SQL for kind 6.
		if (entity.getUuid() == null) statement.bindNull(34);
		else statement.bindString(34, entity.getUuid());
		break;
	}
	case 7 : {
		// Fills 16 slots: 15 message columns, then uuid again for the WHERE.
		MessageEntity entity = (MessageEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getServerUuid() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getServerUuid());
		if (entity.getText() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getText());
		statement.bindLong(4, entity.getTimestamp());
		statement.bindLong(5, (entity.isUnread() ? 1L : 0L));
		statement.bindLong(6, (entity.isEdited() ? 1L : 0L));
		if (entity.getMessageAuthorUUID() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getMessageAuthorUUID());
		if (entity.getDialogUuid() == null) statement.bindNull(8);
		else statement.bindString(8, entity.getDialogUuid());
		if (entity.getForwardAuthorUUID() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getForwardAuthorUUID());
		if (entity.getForwardAuthorLogin() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getForwardAuthorLogin());
		if (entity.getMessageAuthorLogin() == null) statement.bindNull(11);
		else statement.bindString(11, entity.getMessageAuthorLogin());
		if (entity.getForwardMessageUuid() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getForwardMessageUuid());
		// messageState is bound as text and may be null.
		if (entity.getMessageState() == null) statement.bindNull(13);
		else statement.bindString(13, entity.getMessageState());
		statement.bindLong(14, (entity.isLastMessage() ? 1L : 0L));
		if (entity.getStickerUrlPath() == null) statement.bindNull(15);
		else statement.bindString(15, entity.getStickerUrlPath());
		// Slot 16 repeats uuid so the row whose uuid equals the entity's is the one rewritten.
		if (entity.getUuid() == null) statement.bindNull(16);
		else statement.bindString(16, entity.getUuid());
		break;
	}
	case 8 : {
		// Same 16 slots in the same order as kind 7; only the SQL text from createQuery differs
		// between the two kinds.
		MessageEntity entity = (MessageEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getServerUuid() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getServerUuid());
		if (entity.getText() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getText());
		statement.bindLong(4, entity.getTimestamp());
		statement.bindLong(5, (entity.isUnread() ? 1L : 0L));
		statement.bindLong(6, (entity.isEdited() ? 1L : 0L));
		if (entity.getMessageAuthorUUID() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getMessageAuthorUUID());
		if (entity.getDialogUuid() == null) statement.bindNull(8);
		else statement.bindString(8, entity.getDialogUuid());
		if (entity.getForwardAuthorUUID() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getForwardAuthorUUID());
		if (entity.getForwardAuthorLogin() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getForwardAuthorLogin());
		if (entity.getMessageAuthorLogin() == null) statement.bindNull(11);
		else statement.bindString(11, entity.getMessageAuthorLogin());
		if (entity.getForwardMessageUuid() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getForwardMessageUuid());
		if (entity.getMessageState() == null) statement.bindNull(13);
		else statement.bindString(13, entity.getMessageState());
		statement.bindLong(14, (entity.isLastMessage() ? 1L : 0L));
		if (entity.getStickerUrlPath() == null) statement.bindNull(15);
		else statement.bindString(15, entity.getStickerUrlPath());
		if (entity.getUuid() == null) statement.bindNull(16);
		else statement.bindString(16, entity.getUuid());
		break;
	}
	case 9 : {
		// Identical layout to kind 4: 15 SET slots, then uuid at slot 16.
		PostMediaEntity entity = (PostMediaEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		statement.bindLong(3, entity.getMediaType());
		if (entity.getUrlPath() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getUrlPath());
		if (entity.getPreview() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getPreview());
		statement.bindLong(6, entity.getTimestamp());
		statement.bindLong(7, (entity.isSeen() ? 1L : 0L));
		if (entity.getOriginalFilepath() == null) statement.bindNull(8);
		else statement.bindString(8, entity.getOriginalFilepath());
		if (entity.getHumanTags() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getHumanTags());
		if (entity.getLinks() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getLinks());
		if (entity.getPostUuid() == null) statement.bindNull(11);
		else statement.bindString(11, entity.getPostUuid());
		statement.bindLong(12, entity.getWidth());
		statement.bindLong(13, entity.getHeight());
		statement.bindLong(14, entity.getSize());
		statement.bindLong(15, entity.getTotalDuration());
		if (entity.getUuid() == null) statement.bindNull(16);
		else statement.bindString(16, entity.getUuid());
		break;
	}
	case 10 : {
		// The publication branch fills 24 slots: the 20 favorite post columns, then isSeen,
		// isFavorite and textSettings, then uuid.
		PublicationEntity entity = (PublicationEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		statement.bindLong(3, entity.getTimestamp());
		if (entity.getText() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getText());
		if (entity.getTags() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getTags());
		if (entity.getLogin() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getLogin());
		if (entity.getUserAvatar() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getUserAvatar());
		statement.bindLong(8, entity.getLikes());
		statement.bindLong(9, entity.getComments());
		// isStorySeen again goes to bindLong as a number, unlike the boolean isLiked after it.
		statement.bindLong(10, entity.isStorySeen());
		statement.bindLong(11, (entity.isLiked() ? 1L : 0L));
		if (entity.getCommentsPreview() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getCommentsPreview());
		if (entity.getLikesPreview() == null) statement.bindNull(13);
		else statement.bindString(13, entity.getLikesPreview());
		statement.bindLong(14, (entity.isHideComments() ? 1L : 0L));
		statement.bindLong(15, entity.getShareCount());
		statement.bindLong(16, (entity.getPinned() ? 1L : 0L));
		statement.bindLong(17, (entity.isApply() ? 1L : 0L));
		if (entity.getType() == null) statement.bindNull(18);
		else statement.bindString(18, entity.getType());
		statement.bindLong(19, entity.getViewsCount());
		statement.bindLong(20, (entity.isSubscribed() ? 1L : 0L));
		// isSeen and isFavorite in slots 21 and 22 are booleans converted to 1 or 0.
		statement.bindLong(21, (entity.isSeen() ? 1L : 0L));
		statement.bindLong(22, (entity.isFavorite() ? 1L : 0L));
		// textSettings is nullable text at slot 23, the last SET column.
		if (entity.getTextSettings() == null) statement.bindNull(23);
		else statement.bindString(23, entity.getTextSettings());
		// Slot 24 repeats uuid for the WHERE clause.
		if (entity.getUuid() == null) statement.bindNull(24);
		else statement.bindString(24, entity.getUuid());
		break;
	}
	case 11 : {
		// flipsUuid is bound at slot 1 for SET and again at slot 4 for the WHERE; userUuid at slot
		// 3 is only written.
		ProfileFlipsRemoteKeysEntity entity = (ProfileFlipsRemoteKeysEntity) value;
		if (entity.getFlipsUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getFlipsUuid());
		// offset is nullable here, so a missing value is written as NULL instead of being unboxed.
		if (entity.getOffset() == null) statement.bindNull(2);
		else statement.bindLong(2, entity.getOffset());
		if (entity.getUserUuid() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getUserUuid());
		if (entity.getFlipsUuid() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getFlipsUuid());
		break;
	}
	case 12 : {
		// Same shape as kind 11, with postUuid as the key at slots 1 and 4.
		ProfilePostRemoteKey entity = (ProfilePostRemoteKey) value;
		if (entity.getPostUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getPostUuid());
		if (entity.getOffset() == null) statement.bindNull(2);
		else statement.bindLong(2, entity.getOffset());
		if (entity.getUserUuid() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getUserUuid());
		if (entity.getPostUuid() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getPostUuid());
		break;
	}
	case 13 : {
		// Seven slots: five SET columns, then postUuid and type again for the two-part WHERE.
		PostRemoteKeys entity = (PostRemoteKeys) value;
		if (entity.getPostUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getPostUuid());
		// offset is nullable and written as NULL when absent; pageId and lastId are nullable text.
		if (entity.getOffset() == null) statement.bindNull(2);
		else statement.bindLong(2, entity.getOffset());
		if (entity.getPageId() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getPageId());
		if (entity.getLastId() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getLastId());
		if (entity.getType() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getType());
		// Slots 6 and 7 must follow the WHERE order, postUuid then type; if either is null the
		// comparison with NULL matches no row.
		if (entity.getPostUuid() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getPostUuid());
		if (entity.getType() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getType());
		break;
	}
	case 14 : {
		StoryRemoteKeys entity = (StoryRemoteKeys) value;
		// Six slots: four SET columns, then evvoDorUuid and type again for the WHERE.
		if (entity.getEvvoDorUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getEvvoDorUuid());
		// offset is bound directly with no null check, unlike the nullable offset of kind 13.
		statement.bindLong(2, entity.getOffset());
		if (entity.getLastId() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getLastId());
		if (entity.getType() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getType());
		// Slot 5 is the first WHERE value, the same evvoDorUuid written at slot 1.
		if (entity.getEvvoDorUuid() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getEvvoDorUuid());
		// The second key slot is type, and it must stay after evvoDorUuid to match the WHERE
		// order of the SQL for kind 14.
		if (entity.getType() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getType());
		break;
	}
	case 15 : {
		// EvvoDorEntity fills the story_days row: 9 SET slots, then uuid at slot 10.
		EvvoDorEntity entity = (EvvoDorEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		statement.bindLong(3, entity.getTimestamp());
		if (entity.getLogin() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getLogin());
		if (entity.getAvatar() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getAvatar());
		if (entity.getPreview() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getPreview());
		// isSeen and isApply are booleans converted to 1 or 0 in slots 7 and 8.
		statement.bindLong(7, (entity.isSeen() ? 1L : 0L));
		statement.bindLong(8, (entity.isApply() ? 1L : 0L));
		// lastModified is numeric and fills slot 9, the last SET column.
		statement.bindLong(9, entity.getLastModified());
		if (entity.getUuid() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getUuid());
		break;
	}
	case 16 : {
		// Fifteen slots, with size and totalDuration at 7 and 8 before isSeen at 9, which is a
		// different order from the post media branches.
		StoryEntity entity = (StoryEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getUserUUID() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUserUUID());
		statement.bindLong(3, entity.getMediaType());
		if (entity.getUrlPath() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getUrlPath());
		if (entity.getPreview() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getPreview());
		statement.bindLong(6, entity.getTimestamp());
		statement.bindLong(7, entity.getSize());
		statement.bindLong(8, entity.getTotalDuration());
		statement.bindLong(9, (entity.isSeen() ? 1L : 0L));
		if (entity.getOriginalFilepath() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getOriginalFilepath());
		if (entity.getHumanTags() == null) statement.bindNull(11);
		else statement.bindString(11, entity.getHumanTags());
		if (entity.getLinks() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getLinks());
		// evvoDorUuid is nullable text at slot 13; viewsCount follows as a number.
		if (entity.getEvvoDorUuid() == null) statement.bindNull(13);
		else statement.bindString(13, entity.getEvvoDorUuid());
		statement.bindLong(14, entity.getViewsCount());
		// Slot 15 repeats uuid for the WHERE clause.
		if (entity.getUuid() == null) statement.bindNull(15);
		else statement.bindString(15, entity.getUuid());
		break;
	}
	case 17 : {
		// Ten slots: eight SET columns, then userUuid and mediaUuid again for the two-part WHERE.
		FeedStoryEntity entity = (FeedStoryEntity) value;
		if (entity.getUserUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUserUuid());
		if (entity.getMediaUuid() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getMediaUuid());
		if (entity.getStoryUuid() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getStoryUuid());
		if (entity.getLogin() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getLogin());
		if (entity.getAvatar() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getAvatar());
		statement.bindLong(6, (entity.isApply() ? 1L : 0L));
		// index and offset are numeric and fill slots 7 and 8, the last SET columns.
		statement.bindLong(7, entity.getIndex());
		statement.bindLong(8, entity.getOffset());
		// Slots 9 and 10 follow the WHERE order, userUuid then mediaUuid; a null in either matches
		// no row.
		if (entity.getUserUuid() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getUserUuid());
		if (entity.getMediaUuid() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getMediaUuid());
		break;
	}
	case 18 : {
		// Ten slots like kind 17, but index sits at slot 4 and isSeen and isApply take slots 7 and
		// 8.
		Story24hEntity entity = (Story24hEntity) value;
		if (entity.getUserUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUserUuid());
		if (entity.getMediaUuid() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getMediaUuid());
		if (entity.getStoryUuid() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getStoryUuid());
		statement.bindLong(4, entity.getIndex());
		if (entity.getLogin() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getLogin());
		if (entity.getAvatar() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getAvatar());
		statement.bindLong(7, (entity.isSeen() ? 1L : 0L));
		statement.bindLong(8, (entity.isApply() ? 1L : 0L));
		// The two key slots again come last, userUuid at 9 and mediaUuid at 10.
		if (entity.getUserUuid() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getUserUuid());
		if (entity.getMediaUuid() == null) statement.bindNull(10);
		else statement.bindString(10, entity.getMediaUuid());
		break;
	}
	case 19 : {
		// The user branch fills 18 slots: 17 columns, then uuid for the WHERE.
		UserEntity entity = (UserEntity) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		if (entity.getAvatar() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getAvatar());
		if (entity.getLogin() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getLogin());
		if (entity.getName() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getName());
		if (entity.getSurname() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getSurname());
		if (entity.getDescription() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getDescription());
		if (entity.getLinks() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getLinks());
		// The four counters and subscriptionTimestamp fill slots 8 to 11 as numbers without null
		// checks.
		statement.bindLong(8, entity.getPostsNumber());
		statement.bindLong(9, entity.getSubscribersNumber());
		statement.bindLong(10, entity.getSubscriptionsNumber());
		statement.bindLong(11, entity.getSubscriptionTimestamp());
		if (entity.getPublications() == null) statement.bindNull(12);
		else statement.bindString(12, entity.getPublications());
		statement.bindLong(13, (entity.isPrivate() ? 1L : 0L));
		statement.bindLong(14, (entity.isApply() ? 1L : 0L));
		// block is passed to bindLong as a number rather than as a converted boolean, unlike
		// isPrivate, isApply and isSubsReq around it.
		statement.bindLong(15, entity.getBlock());
		statement.bindLong(16, (entity.isSubsReq() ? 1L : 0L));
		if (entity.getStoryViewStatus() == null) statement.bindNull(17);
		else statement.bindString(17, entity.getStoryViewStatus());
		// Slot 18 repeats uuid for the WHERE clause.
		if (entity.getUuid() == null) statement.bindNull(18);
		else statement.bindString(18, entity.getUuid());
		break;
	}
	case 20 : {
		// id is text and may be null; it fills slot 1 and again slot 9 for the WHERE.
		RecommendationEntity entity = (RecommendationEntity) value;
		if (entity.getId() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getId());
		if (entity.getUuid() == null) statement.bindNull(2);
		else statement.bindString(2, entity.getUuid());
		if (entity.getMediaUuid() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getMediaUuid());
		if (entity.getType() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getType());
		// mediaType is numeric at slot 5, between the nullable text fields.
		statement.bindLong(5, entity.getMediaType());
		if (entity.getUrlPath() == null) statement.bindNull(6);
		else statement.bindString(6, entity.getUrlPath());
		if (entity.getPreview() == null) statement.bindNull(7);
		else statement.bindString(7, entity.getPreview());
		// multipleMedia is read with getMultipleMedia and stored as 1 or 0.
		statement.bindLong(8, (entity.getMultipleMedia() ? 1L : 0L));
		if (entity.getId() == null) statement.bindNull(9);
		else statement.bindString(9, entity.getId());
		break;
	}
	case 21 : {
		// Five slots: uuid, index and stream, then uuid and stream again for the two-part WHERE.
		RemoteKeyRecommendationStory entity = (RemoteKeyRecommendationStory) value;
		if (entity.getUuid() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getUuid());
		// index is bound directly with no null check.
		statement.bindLong(2, entity.getIndex());
		if (entity.getStream() == null) statement.bindNull(3);
		else statement.bindString(3, entity.getStream());
		if (entity.getUuid() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getUuid());
		// Slot 5 repeats stream as the second WHERE value, after uuid at slot 4.
		if (entity.getStream() == null) statement.bindNull(5);
		else statement.bindString(5, entity.getStream());
		break;
	}
	default : {
		// Used for kind 22 and every value outside 0 to 21, matching createQuery's default; id
		// fills slots 1 and 4.
		RemoteKeyRecommendation entity = (RemoteKeyRecommendation) value;
		if (entity.getId() == null) statement.bindNull(1);
		else statement.bindString(1, entity.getId());
		statement.bindLong(2, entity.getIndex());
		// index and page are numeric and fill slots 2 and 3 without null checks.
		statement.bindLong(3, entity.getPage());
		if (entity.getId() == null) statement.bindNull(4);
		else statement.bindString(4, entity.getId());
		break;
	}
    }
  }
}

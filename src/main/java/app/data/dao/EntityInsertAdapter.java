/*
 * Writes rows into about two dozen SQLite tables through a single Room insert adapter class, with
 * each instance fixed to one table by the index given at construction. Room's base class asks
 * createQuery for the SQL once and reuses the compiled statement, then calls bind for every entity
 * passed to an insert. Both methods switch on the same final tableIndex, so the placeholder list
 * of each query and the binding order of the matching case stay paired for the adapter's whole
 * life. Cases 21 to 26 and case 28 hand their binding to private helpers, while every other case
 * binds inline.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.accounts.AccountEntity;
import com.torribex.live.data.database.entities.direct.DialogEntity;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessageMediaEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;
import com.torribex.live.data.database.entities.events.EventEntity;
import com.torribex.live.data.database.entities.flips.FlipsEntity;
import com.torribex.live.data.database.entities.flips.FlipsMediaEntity;
import com.torribex.live.data.database.entities.flips.ProfileFlipsRemoteKeysEntity;
import com.torribex.live.data.database.entities.flips.RecommendationsFlipsRemoteKeysEntity;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostRecommendationRemoteKey;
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
 * The type parameter is Object, so the compiler cannot check what callers insert. Each bind case
 * casts to the entity type expected for its table, and an entity of the wrong type fails with a
 * ClassCastException before any column is bound. The SQL text and the set of columns come from
 * createQuery, while the values come from bind. Changing a table means editing both switches under
 * the same case number.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    // Selects which table/entity type this adapter inserts.
    public final int tableIndex;

    /**
     * The index is stored once and cannot change, so every insert made through this instance
     * targets the same table. Values 0 to 28 pick an explicit case. Any other value, such as 29 or
     * -1, falls to the default branch in both switches, which writes into
     * remote_keys_recommendations.
     */
    public EntityInsertAdapter(AppDatabase database, int index) {
        // Passes the database to Room's base class, which compiles the statement from createQuery
        // against that database and shares it across insert calls.
        super(database);
        tableIndex = index;
    }

    /**
     * Fills the 17 placeholders of the users insert (case 25) in the order the column list names
     * them. Nullable text values become NULL, counters and the subscription timestamp are bound as
     * integers, and the three flags are stored as 1 or 0. Because the compiled statement is
     * reused, every one of the 17 indices is bound here on each call so that no value is left over
     * from the previous row.
     */
    private void bindUser(SupportSQLiteStatement statement, UserEntity entity) {
        // bindString takes no null, so each nullable text column is checked first and sent through
        // bindNull. The same two-way pattern repeats for every text column in this class. SQLite
        // placeholder indices start at 1, not 0.
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUuid());
        }
        if (entity.getAvatar() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getAvatar());
        }
        if (entity.getLogin() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getLogin());
        }
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        if (entity.getSurname() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getSurname());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getDescription());
        }
        if (entity.getLinks() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getLinks());
        }
        // Columns 8 to 11 receive the getter values widened to long, so a value of 12 posts is
        // stored as the integer 12. These getters are never checked for null and always yield a
        // number.
        statement.bindLong(8, entity.getPostsNumber());
        statement.bindLong(9, entity.getSubscribersNumber());
        statement.bindLong(10, entity.getSubscriptionsNumber());
        statement.bindLong(11, entity.getSubscriptionTimestamp());
        if (entity.getPublications() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getPublications());
        }
        // SQLite has no boolean storage class, so a flag becomes the integer 1 for true and 0 for
        // false. For example, a private account stores 1 in isPrivate.
        statement.bindLong(13, entity.isPrivate() ? 1L : 0L);
        statement.bindLong(14, entity.isApply() ? 1L : 0L);
        // The block value is bound as its number rather than as a 1/0 flag, so whatever integer
        // the getter returns is stored unchanged.
        statement.bindLong(15, entity.getBlock());
        statement.bindLong(16, entity.isSubsReq() ? 1L : 0L);
        // storyViewStatus is text and fills the last placeholder, 17, matching the final column of
        // the users insert.
        if (entity.getStoryViewStatus() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getStoryViewStatus());
        }
    }

    /**
     * Binds the 8 columns of the recommendations insert (case 26). The id comes first as text and
     * may be NULL. The mediaType integer sits between text columns at index 5 because the order
     * follows the SQL column list, not the value types.
     */
    private void bindRecommendation(SupportSQLiteStatement statement,
            RecommendationEntity entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getUuid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getUuid());
        }
        if (entity.getMediaUuid() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getMediaUuid());
        }
        if (entity.getType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getType());
        }
        statement.bindLong(5, entity.getMediaType());
        if (entity.getUrlPath() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getUrlPath());
        }
        if (entity.getPreview() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getPreview());
        }
        // multipleMedia is a boolean stored as 1 or 0 in the last column.
        statement.bindLong(8, entity.getMultipleMedia() ? 1L : 0L);
    }

    /**
     * Binds uuid, index and stream for remote_keys_recommendations_stories. Case 28 calls it, and
     * case 27 binds the same three values inline, so the two cases differ only in the conflict
     * clause of their SQL.
     */
    private void bindRemoteKeyRecommendationStory(SupportSQLiteStatement statement,
            RemoteKeyRecommendationStory entity) {
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUuid());
        }
        // The index is a primitive value and is never NULL. The uuid and stream on either side of
        // it may be NULL.
        statement.bindLong(2, entity.getIndex());
        if (entity.getStream() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getStream());
        }
    }

    /**
     * Binds the 8 columns of the feed_stories insert (case 23): five text values, the isApply flag
     * at 6, then index at 7 and offset at 8 as integers. For instance, index 3 and offset 20 are
     * stored as 3 and 20 in the last two columns.
     */
    private void bindFeedStory(SupportSQLiteStatement statement,
            FeedStoryEntity entity) {
        if (entity.getUserUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUserUuid());
        }
        if (entity.getMediaUuid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMediaUuid());
        }
        if (entity.getStoryUuid() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getStoryUuid());
        }
        if (entity.getLogin() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLogin());
        }
        if (entity.getAvatar() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getAvatar());
        }
        // isApply comes before the two integers here because the feed_stories column list orders
        // it that way. Moving any bind line without changing the query would write values into the
        // wrong columns.
        statement.bindLong(6, entity.isApply() ? 1L : 0L);
        statement.bindLong(7, entity.getIndex());
        statement.bindLong(8, entity.getOffset());
    }

    /**
     * Binds the 8 columns of the stories_24h insert (case 24). Unlike the feed story layout, the
     * index is placed fourth, between storyUuid and login, and the two flags close the row.
     */
    private void bindStory24h(SupportSQLiteStatement statement,
            Story24hEntity entity) {
        if (entity.getUserUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUserUuid());
        }
        if (entity.getMediaUuid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getMediaUuid());
        }
        if (entity.getStoryUuid() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getStoryUuid());
        }
        statement.bindLong(4, entity.getIndex());
        if (entity.getLogin() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLogin());
        }
        if (entity.getAvatar() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getAvatar());
        }
        // isSeen goes to 7 and isApply to 8, each as 1 or 0, which matches the last two names in
        // the stories_24h column list.
        statement.bindLong(7, entity.isSeen() ? 1L : 0L);
        statement.bindLong(8, entity.isApply() ? 1L : 0L);
    }

    /**
     * Binds the 9 columns of the story_days insert (case 21). Two text ids come first, then
     * timestamp as an integer, three text fields that may be NULL, two 1/0 flags and lastModified
     * as the final integer.
     */
    private void bindEvvoDor(SupportSQLiteStatement statement,
            EvvoDorEntity entity) {
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUuid());
        }
        if (entity.getUserUUID() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getUserUUID());
        }
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getLogin() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLogin());
        }
        if (entity.getAvatar() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getAvatar());
        }
        if (entity.getPreview() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getPreview());
        }
        statement.bindLong(7, entity.isSeen() ? 1L : 0L);
        statement.bindLong(8, entity.isApply() ? 1L : 0L);
        // lastModified is bound separately from timestamp at 3. Both are plain integers, so
        // neither column is ever NULL from this adapter.
        statement.bindLong(9, entity.getLastModified());
    }

    /**
     * Binds the 14 columns of the stories insert (case 22). Text fields that may be NULL are mixed
     * with mediaType, timestamp, size, totalDuration and viewsCount as integers and isSeen as a
     * 1/0 flag, all in the exact order of the column list.
     */
    private void bindStory(SupportSQLiteStatement statement,
            StoryEntity entity) {
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUuid());
        }
        if (entity.getUserUUID() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getUserUUID());
        }
        statement.bindLong(3, entity.getMediaType());
        if (entity.getUrlPath() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getUrlPath());
        }
        if (entity.getPreview() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getPreview());
        }
        // timestamp, size and totalDuration fill 6 to 8 as integers, ahead of the isSeen flag at
        // 9. The stories column list puts size before the duration.
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getSize());
        statement.bindLong(8, entity.getTotalDuration());
        statement.bindLong(9, entity.isSeen() ? 1L : 0L);
        if (entity.getOriginalFilepath() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getOriginalFilepath());
        }
        if (entity.getHumanTags() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getHumanTags());
        }
        if (entity.getLinks() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getLinks());
        }
        // The evvoDorUuid value is stored as text in column 13 and may be NULL.
        if (entity.getEvvoDorUuid() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getEvvoDorUuid());
        }
        statement.bindLong(14, entity.getViewsCount());
    }

    /**
     * Returns the insert statement for this adapter's table. Room compiles it when the shared
     * statement is first needed and then reuses it, so the string is not rebuilt per row. The
     * conflict clause decides what a key clash does. A plain INSERT raises a constraint error,
     * INSERT OR REPLACE deletes the clashing row and writes the new one, and INSERT OR IGNORE
     * keeps the old row and skips the new one. The number of question marks in each query equals
     * the highest index bound in the matching bind case.
     */
    @Override
    protected String createQuery() {
        // The case numbers here must stay identical to those in bind. Giving a table a new number
        // in only one switch would pair an SQL text with another entity's bindings.
        switch (tableIndex) {
            // accounts uses a plain INSERT, so inserting an account whose key already exists fails
            // instead of overwriting it.
            case 0: return "INSERT INTO `accounts` (`userUuid`,`email`,`accessToken`,`refreshToken`,`nickname`,`avatar`,`isApply`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            case 1: return "INSERT INTO `dialogs` (`userUuid`,`dialogUuid`,`dialogAvatar`,`dialogName`,`isUnread`,`isApply`,`lastMessageUuid`,`timestamp`,`text`,`mediaSize`,`hasStory`,`hasPost`,`isAudioMessage`,`isSticker`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // nullif turns a bound 0 into NULL before it reaches the id column, while any other
            // value passes through. For example, an EventEntity with id 0 inserts NULL as its id,
            // and one with id 42 inserts 42. When the id column is SQLite's integer rowid key, a
            // NULL there lets the database choose the id.
            case 2: return "INSERT INTO `events` (`id`,`type`,`storyUUID`,`mediaUUID`,`postUUID`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 3: return "INSERT INTO `favorite_posts` (`uuid`,`userUUID`,`timestamp`,`text`,`tags`,`login`,`userAvatar`,`likes`,`comments`,`isStorySeen`,`isLiked`,`commentsPreview`,`likesPreview`,`isHideComments`,`shareCount`,`pinned`,`isApply`,`type`,`viewsCount`,`isSubscribed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4: return "INSERT INTO `favorite_posts_media` (`uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`postUuid`,`width`,`height`,`size`,`totalDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5: return "INSERT INTO `favorite_post_remote_key` (`postUuid`,`offset`,`currentIndex`) VALUES (?,?,?)";
            // The flips row has 33 columns. The first 21 come from the post-like fields of the
            // entity and the last 12 come from its nested media object, as bound in case 6.
            case 6: return "INSERT INTO `flips` (`uuid`,`userUUID`,`timestamp`,`text`,`tags`,`login`,`userAvatar`,`likes`,`comments`,`isStorySeen`,`isLiked`,`commentsPreview`,`likesPreview`,`isCommentsHiden`,`shareCount`,`pinned`,`isApply`,`type`,`viewsCount`,`isSubscribed`,`isFavorite`,`mediaUuid`,`mediaType`,`urlPath`,`preview`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`width`,`height`,`size`,`totalDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Plain insert into messages. Case 9 writes the same 15 columns with OR REPLACE, so
            // the two indices differ only in how an existing message with the same key is handled.
            case 7: return "INSERT INTO `messages` (`uuid`,`serverUuid`,`text`,`timestamp`,`isUnread`,`isEdited`,`messageAuthorUUID`,`dialogUuid`,`forwardAuthorUUID`,`forwardAuthorLogin`,`messageAuthorLogin`,`forwardMessageUuid`,`messageState`,`isLastMessage`,`stickerUrlPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // With OR REPLACE, a media row that clashes with an existing key is deleted and
            // written again. The old row's values are replaced rather than merged with the new
            // ones.
            case 8: return "INSERT OR REPLACE INTO `message_media` (`uuid`,`mediaType`,`urlPath`,`preview`,`name`,`messageUuid`,`totalDuration`) VALUES (?,?,?,?,?,?,?)";
            case 9: return "INSERT OR REPLACE INTO `messages` (`uuid`,`serverUuid`,`text`,`timestamp`,`isUnread`,`isEdited`,`messageAuthorUUID`,`dialogUuid`,`forwardAuthorUUID`,`forwardAuthorLogin`,`messageAuthorLogin`,`forwardMessageUuid`,`messageState`,`isLastMessage`,`stickerUrlPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10: return "INSERT OR REPLACE INTO `message_stories` (`uuid`,`login`,`avatar`,`preview`,`storyAvailable`,`messageUuid`) VALUES (?,?,?,?,?,?)";
            case 11: return "INSERT OR REPLACE INTO `message_posts` (`postUuid`,`messageUuid`,`login`,`userAvatar`,`text`,`type`,`postAvailable`) VALUES (?,?,?,?,?,?,?)";
            case 12: return "INSERT OR REPLACE INTO `message_replies` (`messageUuid`,`parentMessageUuid`,`mediaCount`,`text`,`hasStory`,`hasAudio`,`hasPost`,`isSticker`,`messageAuthorLogin`) VALUES (?,?,?,?,?,?,?,?,?)";
            // OR IGNORE keeps the first row stored for a conflicting key. When a row is ignored,
            // Room's insert that returns ids reports -1 for it instead of a row id.
            case 13: return "INSERT OR IGNORE INTO `remote_keys_recommendations_posts` (`postUuid`,`index`,`stream`,`offset`) VALUES (?,?,?,?)";
            case 14: return "INSERT INTO `post_media` (`uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`postUuid`,`width`,`height`,`size`,`totalDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 15: return "INSERT INTO `publications` (`uuid`,`userUUID`,`timestamp`,`text`,`tags`,`login`,`userAvatar`,`likes`,`comments`,`isStorySeen`,`isLiked`,`commentsPreview`,`likesPreview`,`isHideComments`,`shareCount`,`pinned`,`isApply`,`type`,`viewsCount`,`isSubscribed`,`isSeen`,`isFavorite`,`textSettings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 16: return "INSERT INTO `profile_flips_remote_key` (`flipsUuid`,`offset`,`userUuid`) VALUES (?,?,?)";
            case 17: return "INSERT INTO `profile_post_remote_key` (`postUuid`,`offset`,`userUuid`) VALUES (?,?,?)";
            // OR IGNORE again, so repeated paging keys for recommended flips leave the earlier
            // stored row in place.
            case 18: return "INSERT OR IGNORE INTO `recommendations_flips_remote_key` (`localUuid`,`flipsUuid`,`offset`,`stream`) VALUES (?,?,?,?)";
            case 19: return "INSERT INTO `remote_keys_posts` (`postUuid`,`offset`,`pageId`,`lastId`,`type`) VALUES (?,?,?,?,?)";
            case 20: return "INSERT INTO `remote_keys_story_days` (`evvoDorUuid`,`offset`,`lastId`,`type`) VALUES (?,?,?,?)";
            case 21: return "INSERT INTO `story_days` (`uuid`,`userUUID`,`timestamp`,`login`,`avatar`,`preview`,`isSeen`,`isApply`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 22: return "INSERT INTO `stories` (`uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`size`,`totalDuration`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`evvoDorUuid`,`viewsCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 23: return "INSERT INTO `feed_stories` (`userUuid`,`mediaUuid`,`storyUuid`,`login`,`avatar`,`isApply`,`index`,`offset`) VALUES (?,?,?,?,?,?,?,?)";
            case 24: return "INSERT INTO `stories_24h` (`userUuid`,`mediaUuid`,`storyUuid`,`index`,`login`,`avatar`,`isSeen`,`isApply`) VALUES (?,?,?,?,?,?,?,?)";
            // users uses a plain insert, so a user row whose key already exists raises a
            // constraint error instead of being updated.
            case 25: return "INSERT INTO `users` (`uuid`,`avatar`,`login`,`name`,`surname`,`description`,`links`,`postsNumber`,`subscribersNumber`,`subscriptionsNumber`,`subscriptionTimestamp`,`publications`,`isPrivate`,`isApply`,`block`,`isSubsReq`,`storyViewStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 26: return "INSERT INTO `recommendations` (`id`,`uuid`,`mediaUuid`,`type`,`mediaType`,`urlPath`,`preview`,`multipleMedia`) VALUES (?,?,?,?,?,?,?,?)";
            // Index 27 ignores rows that clash on remote_keys_recommendations_stories. Index 28
            // below targets the same table and columns but fails on a clash, so the caller's
            // choice of index selects the conflict behaviour.
            case 27: return "INSERT OR IGNORE INTO `remote_keys_recommendations_stories` (`uuid`,`index`,`stream`) VALUES (?,?,?)";
            case 28: return "INSERT INTO `remote_keys_recommendations_stories` (`uuid`,`index`,`stream`) VALUES (?,?,?)";
            // Reached by every index outside 0 to 28, and also serves as the regular
            // remote_keys_recommendations insert.
            default: return "INSERT INTO `remote_keys_recommendations` (`id`,`index`,`page`) VALUES (?,?,?)";
        }
    }

    /**
     * Called by Room once per entity on the shared compiled statement, after any previous row's
     * values. Each case binds every placeholder of its query, so values from the earlier row never
     * leak into the next one. The cast at the top of each case is the only type check, and a
     * mismatched entity throws before anything is bound.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Object rawEntity) {
        switch (tableIndex) {
            // The accounts row binds six text values that may be NULL, including both tokens, then
            // the isApply flag and the timestamp.
            case 0: {
                AccountEntity entity = (AccountEntity) rawEntity;
                if (entity.getUserUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserUuid());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmail());
                }
                if (entity.getAccessToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccessToken());
                }
                if (entity.getRefreshToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRefreshToken());
                }
                if (entity.getNickname() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNickname());
                }
                if (entity.getAvatar() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAvatar());
                }
                // isApply becomes 1 or 0, and the timestamp is stored as an integer that cannot be
                // NULL.
                statement.bindLong(7, entity.isApply() ? 1L : 0L);
                statement.bindLong(8, entity.getTimestamp());
                break;
            }
            // The dialogs row has 14 columns: four text ids and names, two flags, the last message
            // id, the timestamp, the text, mediaSize, and four more flags.
            case 1: {
                DialogEntity entity = (DialogEntity) rawEntity;
                if (entity.getUserUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserUuid());
                }
                if (entity.getDialogUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDialogUuid());
                }
                if (entity.getDialogAvatar() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDialogAvatar());
                }
                if (entity.getDialogName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDialogName());
                }
                statement.bindLong(5, entity.isUnread() ? 1L : 0L);
                statement.bindLong(6, entity.isApply() ? 1L : 0L);
                if (entity.getLastMessageUuid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLastMessageUuid());
                }
                statement.bindLong(8, entity.getTimestamp());
                if (entity.getText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getText());
                }
                // mediaSize is a number, while hasStory, hasPost, isAudioMessage and isSticker
                // fill 11 to 14 as 1 or 0.
                statement.bindLong(10, entity.getMediaSize());
                statement.bindLong(11, entity.getHasStory() ? 1L : 0L);
                statement.bindLong(12, entity.getHasPost() ? 1L : 0L);
                statement.bindLong(13, entity.isAudioMessage() ? 1L : 0L);
                statement.bindLong(14, entity.isSticker() ? 1L : 0L);
                break;
            }
            // The events row binds its id with no null check. The SQL's nullif then maps an id of
            // 0 to NULL, and every other value is stored as given.
            case 2: {
                EventEntity entity = (EventEntity) rawEntity;
                statement.bindLong(1, entity.getId());
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                if (entity.getStoryUUID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStoryUUID());
                }
                if (entity.getMediaUUID() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMediaUUID());
                }
                if (entity.getPostUUID() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPostUUID());
                }
                statement.bindLong(6, entity.getTimestamp());
                break;
            }
            // The favorite_posts row has 20 columns. It shares the layout of the first 20 columns
            // of publications and flips, apart from the name of the hidden comments column.
            case 3: {
                FavoritePostEntity entity = (FavoritePostEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getUserUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserUUID());
                }
                statement.bindLong(3, entity.getTimestamp());
                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTags());
                }
                if (entity.getLogin() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLogin());
                }
                if (entity.getUserAvatar() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUserAvatar());
                }
                statement.bindLong(8, entity.getLikes());
                statement.bindLong(9, entity.getComments());
                // isStorySeen is bound with its numeric value as is, not converted from a boolean.
                // The column therefore holds whatever integer the getter returns, while isLiked
                // next to it holds only 1 or 0.
                statement.bindLong(10, entity.isStorySeen());
                statement.bindLong(11, entity.isLiked() ? 1L : 0L);
                if (entity.getCommentsPreview() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCommentsPreview());
                }
                if (entity.getLikesPreview() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLikesPreview());
                }
                // Index 14 receives the hidden comments flag, 15 the share count as an integer,
                // and 16 and 17 the pinned and isApply flags.
                statement.bindLong(14, entity.isHideComments() ? 1L : 0L);
                statement.bindLong(15, entity.getShareCount());
                statement.bindLong(16, entity.getPinned() ? 1L : 0L);
                statement.bindLong(17, entity.isApply() ? 1L : 0L);
                if (entity.getType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getType());
                }
                statement.bindLong(19, entity.getViewsCount());
                statement.bindLong(20, entity.isSubscribed() ? 1L : 0L);
                break;
            }
            // The favorite_posts_media row has 15 columns: text identifiers and paths mixed with
            // mediaType, timestamp, the isSeen flag, and four trailing integer dimensions.
            case 4: {
                FavoritePostMediaEntity entity = (FavoritePostMediaEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getUserUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserUUID());
                }
                statement.bindLong(3, entity.getMediaType());
                if (entity.getUrlPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrlPath());
                }
                if (entity.getPreview() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPreview());
                }
                statement.bindLong(6, entity.getTimestamp());
                statement.bindLong(7, entity.isSeen() ? 1L : 0L);
                if (entity.getOriginalFilepath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getOriginalFilepath());
                }
                if (entity.getHumanTags() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHumanTags());
                }
                if (entity.getLinks() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLinks());
                }
                if (entity.getPostUuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPostUuid());
                }
                // width, height, size and totalDuration close the row at 12 to 15 as integers, in
                // the same order the column list uses.
                statement.bindLong(12, entity.getWidth());
                statement.bindLong(13, entity.getHeight());
                statement.bindLong(14, entity.getSize());
                statement.bindLong(15, entity.getTotalDuration());
                break;
            }
            // The favorite post paging key holds postUuid, an offset that may be NULL, and
            // currentIndex as a plain integer.
            case 5: {
                FavoritePostRemoteKey entity = (FavoritePostRemoteKey) rawEntity;
                if (entity.getPostUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPostUuid());
                }
                // The offset is a boxed number. It is tested for null first and, when present, its
                // intValue() is widened to long for bindLong. For example, an offset of 40 is
                // stored as 40, and a missing offset is stored as NULL.
                if (entity.getOffset() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOffset().intValue());
                }
                statement.bindLong(3, entity.getCurrentIndex());
                break;
            }
            // The flips row binds 21 fields from the entity and then 12 from the media object
            // returned by getMedia(). Together they fill the 33 placeholders of the flips insert.
            case 6: {
                FlipsEntity entity = (FlipsEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getUserUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserUUID());
                }
                statement.bindLong(3, entity.getTimestamp());
                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTags());
                }
                if (entity.getLogin() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLogin());
                }
                if (entity.getUserAvatar() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUserAvatar());
                }
                statement.bindLong(8, entity.getLikes());
                statement.bindLong(9, entity.getComments());
                // As in the other post layouts, isStorySeen is bound as a raw number, not as a 1/0
                // flag.
                statement.bindLong(10, entity.isStorySeen());
                statement.bindLong(11, entity.isLiked() ? 1L : 0L);
                if (entity.getCommentsPreview() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCommentsPreview());
                }
                if (entity.getLikesPreview() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLikesPreview());
                }
                // The column and getter are both spelled isCommentsHiden here, unlike
                // isHideComments in the favorite_posts and publications rows.
                statement.bindLong(14, entity.isCommentsHiden() ? 1L : 0L);
                statement.bindLong(15, entity.getShareCount());
                statement.bindLong(16, entity.getPinned() ? 1L : 0L);
                statement.bindLong(17, entity.isApply() ? 1L : 0L);
                if (entity.getType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getType());
                }
                statement.bindLong(19, entity.getViewsCount());
                statement.bindLong(20, entity.isSubscribed() ? 1L : 0L);
                statement.bindLong(21, entity.isFavorite() ? 1L : 0L);
                // getMedia() must return a non-null object. Its fields are read with no check, so
                // a null media would throw a NullPointerException after the first 21 columns are
                // bound, and the row would not be inserted.
                FlipsMediaEntity media = entity.getMedia();
                if (media.getMediaUuid() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, media.getMediaUuid());
                }
                statement.bindLong(23, media.getMediaType());
                if (media.getUrlPath() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, media.getUrlPath());
                }
                if (media.getPreview() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, media.getPreview());
                }
                statement.bindLong(26, media.isSeen() ? 1L : 0L);
                if (media.getOriginalFilepath() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, media.getOriginalFilepath());
                }
                if (media.getHumanTags() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, media.getHumanTags());
                }
                if (media.getLinks() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, media.getLinks());
                }
                // The media dimensions and duration fill the last four placeholders, 30 to 33.
                statement.bindLong(30, media.getWidth());
                statement.bindLong(31, media.getHeight());
                statement.bindLong(32, media.getSize());
                statement.bindLong(33, media.getTotalDuration());
                break;
            }
            // Binds the 15 message columns for the plain insert. The same code is repeated under
            // case 9 for the OR REPLACE insert, so changing the messages columns means editing
            // both cases.
            case 7: {
                MessageEntity entity = (MessageEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getServerUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getServerUuid());
                }
                if (entity.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getText());
                }
                statement.bindLong(4, entity.getTimestamp());
                statement.bindLong(5, entity.isUnread() ? 1L : 0L);
                statement.bindLong(6, entity.isEdited() ? 1L : 0L);
                if (entity.getMessageAuthorUUID() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMessageAuthorUUID());
                }
                if (entity.getDialogUuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDialogUuid());
                }
                if (entity.getForwardAuthorUUID() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getForwardAuthorUUID());
                }
                if (entity.getForwardAuthorLogin() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getForwardAuthorLogin());
                }
                if (entity.getMessageAuthorLogin() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getMessageAuthorLogin());
                }
                if (entity.getForwardMessageUuid() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getForwardMessageUuid());
                }
                // messageState is stored as text, not as a number, and becomes NULL when the
                // getter returns null.
                if (entity.getMessageState() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getMessageState());
                }
                statement.bindLong(14, entity.isLastMessage() ? 1L : 0L);
                if (entity.getStickerUrlPath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getStickerUrlPath());
                }
                break;
            }
            // Binds the 7 message_media columns for the OR REPLACE insert. mediaType and
            // totalDuration are the only integers, and the rest are text values that may be NULL.
            case 8: {
                MessageMediaEntity entity = (MessageMediaEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                statement.bindLong(2, entity.getMediaType());
                if (entity.getUrlPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrlPath());
                }
                if (entity.getPreview() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPreview());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getMessageUuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMessageUuid());
                }
                statement.bindLong(7, entity.getTotalDuration());
                break;
            }
            // Binds exactly as case 7 does. Only the SQL differs: with OR REPLACE, a message whose
            // key is already stored overwrites the old row instead of failing.
            case 9: {
                MessageEntity entity = (MessageEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getServerUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getServerUuid());
                }
                if (entity.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getText());
                }
                statement.bindLong(4, entity.getTimestamp());
                statement.bindLong(5, entity.isUnread() ? 1L : 0L);
                statement.bindLong(6, entity.isEdited() ? 1L : 0L);
                if (entity.getMessageAuthorUUID() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMessageAuthorUUID());
                }
                if (entity.getDialogUuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDialogUuid());
                }
                if (entity.getForwardAuthorUUID() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getForwardAuthorUUID());
                }
                if (entity.getForwardAuthorLogin() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getForwardAuthorLogin());
                }
                if (entity.getMessageAuthorLogin() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getMessageAuthorLogin());
                }
                if (entity.getForwardMessageUuid() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getForwardMessageUuid());
                }
                if (entity.getMessageState() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getMessageState());
                }
                statement.bindLong(14, entity.isLastMessage() ? 1L : 0L);
                if (entity.getStickerUrlPath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getStickerUrlPath());
                }
                break;
            }
            // The message_stories row has six text values. storyAvailable is bound as a string
            // that may be NULL, not as a 1/0 flag.
            case 10: {
                MessageStoryEntity entity = (MessageStoryEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getLogin() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLogin());
                }
                if (entity.getAvatar() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAvatar());
                }
                if (entity.getPreview() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPreview());
                }
                if (entity.getStoryAvailable() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStoryAvailable());
                }
                if (entity.getMessageUuid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMessageUuid());
                }
                break;
            }
            // The message_posts row is also all text. postAvailable is stored as a string, just
            // like storyAvailable in the story attachment row.
            case 11: {
                MessagePostEntity entity = (MessagePostEntity) rawEntity;
                if (entity.getPostUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPostUuid());
                }
                if (entity.getMessageUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMessageUuid());
                }
                if (entity.getLogin() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLogin());
                }
                if (entity.getUserAvatar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUserAvatar());
                }
                if (entity.getText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getText());
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getPostAvailable() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPostAvailable());
                }
                break;
            }
            // The message_replies row holds the reply's and the parent's message ids, the
            // mediaCount number, the text, four 1/0 flags, and the author login last.
            case 12: {
                MessageReplyEntity entity = (MessageReplyEntity) rawEntity;
                if (entity.getMessageUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageUuid());
                }
                if (entity.getParentMessageUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getParentMessageUuid());
                }
                statement.bindLong(3, entity.getMediaCount());
                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }
                statement.bindLong(5, entity.getHasStory() ? 1L : 0L);
                statement.bindLong(6, entity.getHasAudio() ? 1L : 0L);
                statement.bindLong(7, entity.getHasPost() ? 1L : 0L);
                statement.bindLong(8, entity.isSticker() ? 1L : 0L);
                if (entity.getMessageAuthorLogin() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getMessageAuthorLogin());
                }
                break;
            }
            // The post recommendation paging key holds postUuid, an index that cannot be NULL, the
            // stream as text, and an offset that may be NULL. Its OR IGNORE insert keeps any row
            // already stored for the same key.
            case 13: {
                PostRecommendationRemoteKey entity = (PostRecommendationRemoteKey) rawEntity;
                if (entity.getPostUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPostUuid());
                }
                statement.bindLong(2, entity.getIndex());
                if (entity.getStream() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStream());
                }
                if (entity.getOffset() == null) {
                    statement.bindNull(4);
                } else {
                    // A present offset is bound through intValue() and widened to long, and an
                    // absent one is stored as NULL in the fourth column.
                    statement.bindLong(4, entity.getOffset().intValue());
                }
                break;
            }
            // The post_media row uses the same 15 columns in the same order as
            // favorite_posts_media in case 4, but writes them into a separate table.
            case 14: {
                PostMediaEntity entity = (PostMediaEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getUserUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserUUID());
                }
                statement.bindLong(3, entity.getMediaType());
                if (entity.getUrlPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrlPath());
                }
                if (entity.getPreview() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPreview());
                }
                statement.bindLong(6, entity.getTimestamp());
                statement.bindLong(7, entity.isSeen() ? 1L : 0L);
                if (entity.getOriginalFilepath() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getOriginalFilepath());
                }
                if (entity.getHumanTags() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHumanTags());
                }
                if (entity.getLinks() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLinks());
                }
                if (entity.getPostUuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPostUuid());
                }
                statement.bindLong(12, entity.getWidth());
                statement.bindLong(13, entity.getHeight());
                statement.bindLong(14, entity.getSize());
                statement.bindLong(15, entity.getTotalDuration());
                break;
            }
            // The publications row repeats the 20 favorite post columns and adds isSeen and
            // isFavorite as flags at 21 and 22. textSettings is the final text column at 23.
            case 15: {
                PublicationEntity entity = (PublicationEntity) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getUserUUID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserUUID());
                }
                statement.bindLong(3, entity.getTimestamp());
                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTags());
                }
                if (entity.getLogin() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLogin());
                }
                if (entity.getUserAvatar() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getUserAvatar());
                }
                statement.bindLong(8, entity.getLikes());
                statement.bindLong(9, entity.getComments());
                statement.bindLong(10, entity.isStorySeen());
                statement.bindLong(11, entity.isLiked() ? 1L : 0L);
                if (entity.getCommentsPreview() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCommentsPreview());
                }
                if (entity.getLikesPreview() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLikesPreview());
                }
                statement.bindLong(14, entity.isHideComments() ? 1L : 0L);
                statement.bindLong(15, entity.getShareCount());
                statement.bindLong(16, entity.getPinned() ? 1L : 0L);
                statement.bindLong(17, entity.isApply() ? 1L : 0L);
                if (entity.getType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getType());
                }
                statement.bindLong(19, entity.getViewsCount());
                statement.bindLong(20, entity.isSubscribed() ? 1L : 0L);
                statement.bindLong(21, entity.isSeen() ? 1L : 0L);
                statement.bindLong(22, entity.isFavorite() ? 1L : 0L);
                if (entity.getTextSettings() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getTextSettings());
                }
                break;
            }
            // The profile flips paging key holds flipsUuid, an offset that may be NULL, and
            // userUuid. Its plain insert fails if the key already exists.
            case 16: {
                ProfileFlipsRemoteKeysEntity entity = (ProfileFlipsRemoteKeysEntity) rawEntity;
                if (entity.getFlipsUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getFlipsUuid());
                }
                if (entity.getOffset() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOffset().intValue());
                }
                if (entity.getUserUuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUserUuid());
                }
                break;
            }
            // Same three-column shape as case 16, but keyed by postUuid and written to
            // profile_post_remote_key.
            case 17: {
                ProfilePostRemoteKey entity = (ProfilePostRemoteKey) rawEntity;
                if (entity.getPostUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPostUuid());
                }
                if (entity.getOffset() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOffset().intValue());
                }
                if (entity.getUserUuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUserUuid());
                }
                break;
            }
            // The recommended flips paging key binds localUuid, flipsUuid, an offset that may be
            // NULL, and the stream. Its OR IGNORE insert keeps existing rows.
            case 18: {
                RecommendationsFlipsRemoteKeysEntity entity = (RecommendationsFlipsRemoteKeysEntity) rawEntity;
                if (entity.getLocalUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLocalUuid());
                }
                if (entity.getFlipsUuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFlipsUuid());
                }
                if (entity.getOffset() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getOffset().intValue());
                }
                if (entity.getStream() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStream());
                }
                break;
            }
            // The remote_keys_posts row stores pageId and lastId as text, not numbers. Along with
            // type, they may be NULL, and the boxed offset is bound the same way as in the other
            // paging keys.
            case 19: {
                PostRemoteKeys entity = (PostRemoteKeys) rawEntity;
                if (entity.getPostUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPostUuid());
                }
                if (entity.getOffset() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOffset().intValue());
                }
                if (entity.getPageId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPageId());
                }
                if (entity.getLastId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLastId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getType());
                }
                break;
            }
            // This key's offset is a primitive bound directly, so it is never NULL, unlike the
            // boxed offsets in the other paging keys. lastId and type are text values that may be
            // NULL.
            case 20: {
                StoryRemoteKeys entity = (StoryRemoteKeys) rawEntity;
                if (entity.getEvvoDorUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getEvvoDorUuid());
                }
                statement.bindLong(2, entity.getOffset());
                if (entity.getLastId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                break;
            }
            // Indices 21 to 26 hand their binding to a private helper. Each helper binds exactly
            // the columns, in order, that the matching createQuery case names.
            case 21:
                bindEvvoDor(statement, (EvvoDorEntity) rawEntity);
                break;
            case 22:
                bindStory(statement, (StoryEntity) rawEntity);
                break;
            case 23:
                bindFeedStory(statement, (FeedStoryEntity) rawEntity);
                break;
            case 24:
                bindStory24h(statement, (Story24hEntity) rawEntity);
                break;
            case 25:
                bindUser(statement, (UserEntity) rawEntity);
                break;
            case 26:
                bindRecommendation(statement, (RecommendationEntity) rawEntity);
                break;
            // Binds the same three values as bindRemoteKeyRecommendationStory, inline. Paired with
            // the OR IGNORE query, a clashing story key leaves the stored row untouched.
            case 27: {
                RemoteKeyRecommendationStory entity =
                        (RemoteKeyRecommendationStory) rawEntity;
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                statement.bindLong(2, entity.getIndex());
                if (entity.getStream() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStream());
                }
                break;
            }
            // Uses the helper for the plain insert into the same table, so a clashing key raises a
            // constraint error instead of being skipped.
            case 28:
                bindRemoteKeyRecommendationStory(statement,
                        (RemoteKeyRecommendationStory) rawEntity);
                break;
            // Handles every tableIndex that no case above names. The entity must then be a
            // RemoteKeyRecommendation, and any other type fails at the cast.
            default: {
                RemoteKeyRecommendation entity = (RemoteKeyRecommendation) rawEntity;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                // index and page are primitives bound straight as integers. Only the id in the
                // first column can be NULL.
                statement.bindLong(2, entity.getIndex());
                statement.bindLong(3, entity.getPage());
                break;
            }
        }
    }
}

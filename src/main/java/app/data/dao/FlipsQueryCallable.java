/*
 * Runs one prepared query against the app database and turns the resulting rows into flip objects,
 * with the result shape fixed by the int code passed at construction. call() switches on that
 * code. Code 0 and the two private list helpers read every row inside a transaction. Codes 1 and 2
 * read at most one FlipsEntity, code 3 reads one nullable Integer, and any other code reads every
 * row without a transaction. Every path gets its Cursor from ContextDrawables.query using the
 * holder's database and the shared statement, and closes it in a finally block. Whether the
 * statement is released in call() or in finalize() also depends on the code.
 */
package app.data.dao;

import android.database.Cursor;

import app.di2.RoomSqlQuery;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.flips.FlipsEntity;
import com.torribex.live.data.database.entities.flips.FlipsEntityWithLocalUuid;
import com.torribex.live.data.database.entities.flips.FlipsMediaEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Uses the raw Callable type, so call() is declared to return Object. Callers must cast the result
 * themselves. Code 0 and codes outside 0 to 5 give an ArrayList of FlipsEntity. Codes 1 and 2 give
 * a FlipsEntity or null. Code 3 gives an Integer or null. Codes 4 and 5 give an ArrayList of
 * FlipsEntityWithLocalUuid.
 */
public final class FlipsQueryCallable implements Callable {
  /**
   * Supplies the database through its __db field, which every branch casts to AppDatabase_Impl. If
   * __db holds any other type, that cast throws ClassCastException before a cursor is opened.
   */
  public final FlipsDao holder;

  /**
   * Prepared query shared by every run of this instance. For codes 0, 2 and 5, call() releases it
   * in a finally block at the end of the first run. For those codes, call() therefore has to run
   * at most once per instance.
   */
  public final RoomSqlQuery statement;

  /**
   * Read in two places, the switch in call() and the switch in finalize(). Adding a new code means
   * keeping both switches in step, or the statement is released in neither place or in the wrong
   * one.
   */
  public final int queryType;

  /**
   * Stores the three arguments without checks. Any int is accepted as type. A negative code or any
   * code above 5 silently reaches the default branch of call(), and in finalize() it also reaches
   * the default branch unless it equals 6.
   */
  public FlipsQueryCallable(FlipsDao this_, RoomSqlQuery statement, int type) {
    this.queryType = type;
    this.holder = this_;
    this.statement = statement;
  }

  /**
   * Builds the result on the calling thread; nothing here switches threads. An exception from the
   * cursor or from an entity constructor still closes the cursor through the finally blocks before
   * it reaches the caller. Where a transaction was begun, the exception also skips
   * setTransactionSuccessful.
   */
  @Override
  public final Object call() {
    // queryType selects the result shape and whether the statement is released here or in finalize()
    switch(queryType) {
      // Code 0 produces a list of FlipsEntity inside a transaction. The transaction is marked
      // successful only after the loop has mapped every row, so a failure on any row leaves it
      // unmarked.
      case 0: {
        final RoomSqlQuery __sql = statement;
        // The holder is read on every call rather than cached in a field, so the database used is
        // whatever __db holds when call() runs.
        AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
        // The transaction is begun before the cursor is opened, so the query and the row reads
        // below all run inside it.
        __db.beginTransaction();
        // The outer try exists so that refreshInvalidation runs even if opening the cursor itself
        // throws. In that case the inner finally is never reached.
        try {
          // The cursor is opened inside the outer try but outside the inner one. If this call
          // throws, no cursor exists to close, and only the outer finally runs.
          final Cursor _cursor = util.ContextDrawables.query((AppDatabase_Impl) __db, __sql, false);
          try {
            // The int returned for each column name is computed once, before any row is read. It
            // then serves as the column position for every getString, getInt and getLong in the
            // loop, so the name lookups do not repeat per row.
            final int _cursorIndexOfUuid = android.support.v4.media.session.g_2.r(_cursor, "uuid");
            final int _cursorIndexOfUserUuid = android.support.v4.media.session.g_2.r(_cursor, "userUUID");
            final int _cursorIndexOfTimestamp = android.support.v4.media.session.g_2.r(_cursor, "timestamp");
            final int _cursorIndexOfText = android.support.v4.media.session.g_2.r(_cursor, "text");
            final int _cursorIndexOfTags = android.support.v4.media.session.g_2.r(_cursor, "tags");
            final int _cursorIndexOfLogin = android.support.v4.media.session.g_2.r(_cursor, "login");
            final int _cursorIndexOfUserAvatar = android.support.v4.media.session.g_2.r(_cursor, "userAvatar");
            final int _cursorIndexOfLikes = android.support.v4.media.session.g_2.r(_cursor, "likes");
            final int _cursorIndexOfComments = android.support.v4.media.session.g_2.r(_cursor, "comments");
            final int _cursorIndexOfIsStorySeen = android.support.v4.media.session.g_2.r(_cursor, "isStorySeen");
            final int _cursorIndexOfIsLiked = android.support.v4.media.session.g_2.r(_cursor, "isLiked");
            final int _cursorIndexOfCommentsPreview = android.support.v4.media.session.g_2.r(_cursor, "commentsPreview");
            final int _cursorIndexOfLikesPreview = android.support.v4.media.session.g_2.r(_cursor, "likesPreview");
            final int _cursorIndexOfIsCommentsHiden = android.support.v4.media.session.g_2.r(_cursor, "isCommentsHiden");
            final int _cursorIndexOfShareCount = android.support.v4.media.session.g_2.r(_cursor, "shareCount");
            final int _cursorIndexOfPinned = android.support.v4.media.session.g_2.r(_cursor, "pinned");
            final int _cursorIndexOfIsApply = android.support.v4.media.session.g_2.r(_cursor, "isApply");
            final int _cursorIndexOfType = android.support.v4.media.session.g_2.r(_cursor, "type");
            final int _cursorIndexOfViewsCount = android.support.v4.media.session.g_2.r(_cursor, "viewsCount");
            final int _cursorIndexOfIsSubscribed = android.support.v4.media.session.g_2.r(_cursor, "isSubscribed");
            final int _cursorIndexOfIsFavorite = android.support.v4.media.session.g_2.r(_cursor, "isFavorite");
            // From mediaUuid down to totalDuration, the columns feed the nested FlipsMediaEntity
            // rather than FlipsEntity itself. A single row therefore carries both the flip and its
            // media.
            final int _cursorIndexOfMediaUuid = android.support.v4.media.session.g_2.r(_cursor, "mediaUuid");
            final int _cursorIndexOfMediaType = android.support.v4.media.session.g_2.r(_cursor, "mediaType");
            final int _cursorIndexOfUrlPath = android.support.v4.media.session.g_2.r(_cursor, "urlPath");
            final int _cursorIndexOfPreview = android.support.v4.media.session.g_2.r(_cursor, "preview");
            final int _cursorIndexOfIsSeen = android.support.v4.media.session.g_2.r(_cursor, "isSeen");
            final int _cursorIndexOfOriginalFilepath = android.support.v4.media.session.g_2.r(_cursor, "originalFilepath");
            final int _cursorIndexOfHumanTags = android.support.v4.media.session.g_2.r(_cursor, "humanTags");
            final int _cursorIndexOfLinks = android.support.v4.media.session.g_2.r(_cursor, "links");
            final int _cursorIndexOfWidth = android.support.v4.media.session.g_2.r(_cursor, "width");
            final int _cursorIndexOfHeight = android.support.v4.media.session.g_2.r(_cursor, "height");
            final int _cursorIndexOfSize = android.support.v4.media.session.g_2.r(_cursor, "size");
            final int _cursorIndexOfTotalDuration = android.support.v4.media.session.g_2.r(_cursor, "totalDuration");
            // Presized to the cursor's row count, so adding rows never triggers a regrowth; a
            // 12-row cursor gives capacity 12. An empty cursor still returns an empty list, never
            // null.
            final ArrayList<FlipsEntity> _result = new ArrayList<FlipsEntity>(_cursor.getCount());
            // moveToNext starts from before the first row, so the first call lands on row one. It
            // returns false once the rows run out, which ends the loop.
            while(_cursor.moveToNext()) {
              final FlipsEntity _item;
              final String _tmpUuid;
              // Each String column is checked with isNull first, so a SQL NULL becomes a Java null
              // through an explicit branch. Every text field below repeats the same two-way
              // pattern.
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpUserUUID;
              if (_cursor.isNull(_cursorIndexOfUserUuid)) {
                _tmpUserUUID = null;
              } else {
                _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
              }
              final long _tmpTimestamp;
              // Numeric columns such as timestamp are read with no isNull check. A NULL there is
              // not passed on as null: whatever getLong returns for it goes straight into the
              // entity.
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpTags;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
              } else {
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
              }
              final String _tmpLogin;
              if (_cursor.isNull(_cursorIndexOfLogin)) {
                _tmpLogin = null;
              } else {
                _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
              }
              final String _tmpUserAvatar;
              if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
                _tmpUserAvatar = null;
              } else {
                _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
              }
              final int _tmpLikes;
              // likes and comments are adjacent int arguments of the FlipsEntity constructor.
              // Reading them into separately named locals keeps the later positional call
              // readable.
              _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
              final int _tmpComments;
              _tmpComments = _cursor.getInt(_cursorIndexOfComments);
              final int _tmpIsStorySeen;
              // isStorySeen stays a raw int and is passed through unchanged, unlike isLiked and
              // the other flags, which are reduced to boolean below.
              _tmpIsStorySeen = _cursor.getInt(_cursorIndexOfIsStorySeen);
              final boolean _tmpIsLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
              // Any nonzero stored value counts as true. A stored 1, 2 or -1 all give true, and
              // only 0 gives false.
              _tmpIsLiked = _tmp != 0;
              final String _tmpCommentsPreview;
              if (_cursor.isNull(_cursorIndexOfCommentsPreview)) {
                _tmpCommentsPreview = null;
              } else {
                _tmpCommentsPreview = _cursor.getString(_cursorIndexOfCommentsPreview);
              }
              final String _tmpLikesPreview;
              if (_cursor.isNull(_cursorIndexOfLikesPreview)) {
                _tmpLikesPreview = null;
              } else {
                _tmpLikesPreview = _cursor.getString(_cursorIndexOfLikesPreview);
              }
              final boolean _tmpIsCommentsHiden;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentsHiden);
              // isCommentsHiden uses the same nonzero test. The column name and the local keep the
              // spelling used by the table, so a rename must match the column string exactly.
              _tmpIsCommentsHiden = _tmp_1 != 0;
              final int _tmpShareCount;
              _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
              final boolean _tmpPinned;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPinned);
              // pinned, isApply, isSubscribed and isFavorite follow the same int-to-boolean rule,
              // each with its own numbered temporary.
              _tmpPinned = _tmp_2 != 0;
              final boolean _tmpIsApply;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsApply);
              _tmpIsApply = _tmp_3 != 0;
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final int _tmpViewsCount;
              // viewsCount is read as an int. A stored value above 2,147,483,647 would not fit the
              // Java int it is read into.
              _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
              final boolean _tmpIsSubscribed;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscribed);
              _tmpIsSubscribed = _tmp_4 != 0;
              final boolean _tmpIsFavorite;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_5 != 0;
              final FlipsMediaEntity _tmpFlipsMedia;
              final String _tmpMediaUuid;
              if (_cursor.isNull(_cursorIndexOfMediaUuid)) {
                _tmpMediaUuid = null;
              } else {
                _tmpMediaUuid = _cursor.getString(_cursorIndexOfMediaUuid);
              }
              final int _tmpMediaType;
              // mediaType is kept as an int code and handed to FlipsMediaEntity unchanged; nothing
              // here interprets its value.
              _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
              final String _tmpUrlPath;
              if (_cursor.isNull(_cursorIndexOfUrlPath)) {
                _tmpUrlPath = null;
              } else {
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
              }
              final String _tmpPreview;
              if (_cursor.isNull(_cursorIndexOfPreview)) {
                _tmpPreview = null;
              } else {
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              }
              final boolean _tmpSeen;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSeen);
              // The isSeen column becomes the seen flag of the media object, separate from
              // isStorySeen on the flip itself.
              _tmpSeen = _tmp_6 != 0;
              final String _tmpOriginalFilepath;
              if (_cursor.isNull(_cursorIndexOfOriginalFilepath)) {
                _tmpOriginalFilepath = null;
              } else {
                _tmpOriginalFilepath = _cursor.getString(_cursorIndexOfOriginalFilepath);
              }
              final String _tmpHumanTags;
              if (_cursor.isNull(_cursorIndexOfHumanTags)) {
                _tmpHumanTags = null;
              } else {
                _tmpHumanTags = _cursor.getString(_cursorIndexOfHumanTags);
              }
              final String _tmpLinks;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmpLinks = null;
              } else {
                _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
              }
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final long _tmpSize;
              // size and totalDuration are read as long. A size of 3,000,000,000 would overflow an
              // int, whose maximum is 2,147,483,647.
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              // The media object is built before the flip because FlipsEntity takes it as its last
              // constructor argument. Both constructors are positional, so swapping two same-typed
              // columns would compile silently.
              _tmpFlipsMedia = new FlipsMediaEntity(_tmpMediaUuid,_tmpMediaType,_tmpUrlPath,_tmpPreview,_tmpSeen,_tmpOriginalFilepath,_tmpHumanTags,_tmpLinks,_tmpWidth,_tmpHeight,_tmpSize,_tmpTotalDuration);
              // The argument order must follow the FlipsEntity constructor exactly. Several
              // neighbours share a type, such as likes, comments and isStorySeen as ints, or the
              // many Strings, and a mix-up there would not be caught by the compiler.
              _item = new FlipsEntity(_tmpUuid,_tmpUserUUID,_tmpTimestamp,_tmpText,_tmpTags,_tmpLogin,_tmpUserAvatar,_tmpLikes,_tmpComments,_tmpIsStorySeen,_tmpIsLiked,_tmpCommentsPreview,_tmpLikesPreview,_tmpIsCommentsHiden,_tmpShareCount,_tmpPinned,_tmpIsApply,_tmpType,_tmpViewsCount,_tmpIsSubscribed,_tmpIsFavorite,_tmpFlipsMedia);
              _result.add(_item);
            }
            // Reached only after every row has been mapped. An exception inside the loop jumps
            // straight to the finally blocks and leaves the transaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor and then releases the statement. Code 0 is one
            // of the three codes whose statement is released inside call().
            _cursor.close();
            __sql.release();
          }
        } finally {
          // Runs last on every exit path, after the inner finally has closed the cursor. It also
          // runs when opening the cursor failed.
          __db.refreshInvalidation();
        }
      }
      // Code 1 reads at most one FlipsEntity without opening a transaction. Unlike code 2, it
      // leaves the statement unreleased here; finalize() releases it instead.
      case 1: {
        final RoomSqlQuery __sql = statement;
        AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
        // Declared final and assigned exactly once on each branch of the moveToFirst test, so the
        // compiler proves it is set before the return.
        final FlipsEntity _result;
        final Cursor _cursor = util.ContextDrawables.query((AppDatabase_Impl) __db, __sql, false);
        try {
          // The same column names as code 0 are resolved here, so the statement for code 1 must
          // expose the same columns for the reads below to line up.
          final int _cursorIndexOfUuid = android.support.v4.media.session.g_2.r(_cursor, "uuid");
          final int _cursorIndexOfUserUuid = android.support.v4.media.session.g_2.r(_cursor, "userUUID");
          final int _cursorIndexOfTimestamp = android.support.v4.media.session.g_2.r(_cursor, "timestamp");
          final int _cursorIndexOfText = android.support.v4.media.session.g_2.r(_cursor, "text");
          final int _cursorIndexOfTags = android.support.v4.media.session.g_2.r(_cursor, "tags");
          final int _cursorIndexOfLogin = android.support.v4.media.session.g_2.r(_cursor, "login");
          final int _cursorIndexOfUserAvatar = android.support.v4.media.session.g_2.r(_cursor, "userAvatar");
          final int _cursorIndexOfLikes = android.support.v4.media.session.g_2.r(_cursor, "likes");
          final int _cursorIndexOfComments = android.support.v4.media.session.g_2.r(_cursor, "comments");
          final int _cursorIndexOfIsStorySeen = android.support.v4.media.session.g_2.r(_cursor, "isStorySeen");
          final int _cursorIndexOfIsLiked = android.support.v4.media.session.g_2.r(_cursor, "isLiked");
          final int _cursorIndexOfCommentsPreview = android.support.v4.media.session.g_2.r(_cursor, "commentsPreview");
          final int _cursorIndexOfLikesPreview = android.support.v4.media.session.g_2.r(_cursor, "likesPreview");
          final int _cursorIndexOfIsCommentsHiden = android.support.v4.media.session.g_2.r(_cursor, "isCommentsHiden");
          final int _cursorIndexOfShareCount = android.support.v4.media.session.g_2.r(_cursor, "shareCount");
          final int _cursorIndexOfPinned = android.support.v4.media.session.g_2.r(_cursor, "pinned");
          final int _cursorIndexOfIsApply = android.support.v4.media.session.g_2.r(_cursor, "isApply");
          final int _cursorIndexOfType = android.support.v4.media.session.g_2.r(_cursor, "type");
          final int _cursorIndexOfViewsCount = android.support.v4.media.session.g_2.r(_cursor, "viewsCount");
          final int _cursorIndexOfIsSubscribed = android.support.v4.media.session.g_2.r(_cursor, "isSubscribed");
          final int _cursorIndexOfIsFavorite = android.support.v4.media.session.g_2.r(_cursor, "isFavorite");
          final int _cursorIndexOfMediaUuid = android.support.v4.media.session.g_2.r(_cursor, "mediaUuid");
          final int _cursorIndexOfMediaType = android.support.v4.media.session.g_2.r(_cursor, "mediaType");
          final int _cursorIndexOfUrlPath = android.support.v4.media.session.g_2.r(_cursor, "urlPath");
          final int _cursorIndexOfPreview = android.support.v4.media.session.g_2.r(_cursor, "preview");
          final int _cursorIndexOfIsSeen = android.support.v4.media.session.g_2.r(_cursor, "isSeen");
          final int _cursorIndexOfOriginalFilepath = android.support.v4.media.session.g_2.r(_cursor, "originalFilepath");
          final int _cursorIndexOfHumanTags = android.support.v4.media.session.g_2.r(_cursor, "humanTags");
          final int _cursorIndexOfLinks = android.support.v4.media.session.g_2.r(_cursor, "links");
          final int _cursorIndexOfWidth = android.support.v4.media.session.g_2.r(_cursor, "width");
          final int _cursorIndexOfHeight = android.support.v4.media.session.g_2.r(_cursor, "height");
          final int _cursorIndexOfSize = android.support.v4.media.session.g_2.r(_cursor, "size");
          final int _cursorIndexOfTotalDuration = android.support.v4.media.session.g_2.r(_cursor, "totalDuration");
          // Only the first row is mapped. If the query yields three rows, rows two and three are
          // never read, and with zero rows the method returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpUserUUID;
            if (_cursor.isNull(_cursorIndexOfUserUuid)) {
              _tmpUserUUID = null;
            } else {
              _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpUserAvatar;
            if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
              _tmpUserAvatar = null;
            } else {
              _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
            }
            final int _tmpLikes;
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            final int _tmpComments;
            _tmpComments = _cursor.getInt(_cursorIndexOfComments);
            final int _tmpIsStorySeen;
            _tmpIsStorySeen = _cursor.getInt(_cursorIndexOfIsStorySeen);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final String _tmpCommentsPreview;
            if (_cursor.isNull(_cursorIndexOfCommentsPreview)) {
              _tmpCommentsPreview = null;
            } else {
              _tmpCommentsPreview = _cursor.getString(_cursorIndexOfCommentsPreview);
            }
            final String _tmpLikesPreview;
            if (_cursor.isNull(_cursorIndexOfLikesPreview)) {
              _tmpLikesPreview = null;
            } else {
              _tmpLikesPreview = _cursor.getString(_cursorIndexOfLikesPreview);
            }
            final boolean _tmpIsCommentsHiden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentsHiden);
            _tmpIsCommentsHiden = _tmp_1 != 0;
            final int _tmpShareCount;
            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            final boolean _tmpPinned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_2 != 0;
            final boolean _tmpIsApply;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsApply);
            _tmpIsApply = _tmp_3 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final boolean _tmpIsSubscribed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_4 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_5 != 0;
            final FlipsMediaEntity _tmpFlipsMedia;
            final String _tmpMediaUuid;
            if (_cursor.isNull(_cursorIndexOfMediaUuid)) {
              _tmpMediaUuid = null;
            } else {
              _tmpMediaUuid = _cursor.getString(_cursorIndexOfMediaUuid);
            }
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            final String _tmpUrlPath;
            if (_cursor.isNull(_cursorIndexOfUrlPath)) {
              _tmpUrlPath = null;
            } else {
              _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
            }
            final String _tmpPreview;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _tmpPreview = null;
            } else {
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
            }
            final boolean _tmpSeen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpSeen = _tmp_6 != 0;
            final String _tmpOriginalFilepath;
            if (_cursor.isNull(_cursorIndexOfOriginalFilepath)) {
              _tmpOriginalFilepath = null;
            } else {
              _tmpOriginalFilepath = _cursor.getString(_cursorIndexOfOriginalFilepath);
            }
            final String _tmpHumanTags;
            if (_cursor.isNull(_cursorIndexOfHumanTags)) {
              _tmpHumanTags = null;
            } else {
              _tmpHumanTags = _cursor.getString(_cursorIndexOfHumanTags);
            }
            final String _tmpLinks;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmpLinks = null;
            } else {
              _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _tmpFlipsMedia = new FlipsMediaEntity(_tmpMediaUuid,_tmpMediaType,_tmpUrlPath,_tmpPreview,_tmpSeen,_tmpOriginalFilepath,_tmpHumanTags,_tmpLinks,_tmpWidth,_tmpHeight,_tmpSize,_tmpTotalDuration);
            // Here the mapped row becomes the method's whole result rather than being added to a
            // list.
            _result = new FlipsEntity(_tmpUuid,_tmpUserUUID,_tmpTimestamp,_tmpText,_tmpTags,_tmpLogin,_tmpUserAvatar,_tmpLikes,_tmpComments,_tmpIsStorySeen,_tmpIsLiked,_tmpCommentsPreview,_tmpLikesPreview,_tmpIsCommentsHiden,_tmpShareCount,_tmpPinned,_tmpIsApply,_tmpType,_tmpViewsCount,_tmpIsSubscribed,_tmpIsFavorite,_tmpFlipsMedia);
          } else {
            // An empty cursor gives null rather than an exception, so callers of code 1 must
            // handle a null result.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. For code 1 the statement stays open until finalize()
          // runs.
          _cursor.close();
        }
      }
      // Code 2 maps the first row exactly as code 1 does, but its helper also releases the
      // statement when it finishes.
      case 2: {
        return loadFirstFlip();
      }
      // Code 3 reads one nullable Integer from the first column of the first row, with no
      // transaction and no column names.
      case 3: {
        final RoomSqlQuery __sql = statement;
        AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
        final Cursor _cursor = util.ContextDrawables.query((AppDatabase_Impl) __db, __sql, false);
        try {
          final Integer _result;
          // No rows gives null, the same as a row whose first column is NULL. The caller cannot
          // tell the two cases apart from the result.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is addressed by position, so the statement must put the wanted value first.
            // Any further columns are ignored.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getInt returns a primitive that is auto-boxed into the Integer; a stored 5 comes
              // back as Integer 5.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is not released here; code 3 is one of the codes that finalize()
          // releases.
          _cursor.close();
        }
      }
      // Code 4 returns a list of FlipsEntityWithLocalUuid in a transaction, leaving statement
      // release to finalize().
      case 4: {
        return loadFlipsWithLocalUuid();
      }
      // Code 5 maps rows the same way as code 4, but releases the statement inside the helper and
      // not in finalize().
      case 5: {
        return loadFlipsWithLocalUuidChecked();
      }
      // Every code not matched above lands here, including 6 and any negative value. It maps all
      // rows like code 0, but without a transaction and without releasing the statement.
      default: {
        final RoomSqlQuery __sql = statement;
        AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
        // This is the only branch that opens its cursor outside any try. It relies on the single
        // finally below to close the cursor once it exists.
        final Cursor _cursor = util.ContextDrawables.query(__db, __sql, false);
        try {
          final int _cursorIndexOfUuid = android.support.v4.media.session.g_2.r(_cursor, "uuid");
          final int _cursorIndexOfUserUuid = android.support.v4.media.session.g_2.r(_cursor, "userUUID");
          final int _cursorIndexOfTimestamp = android.support.v4.media.session.g_2.r(_cursor, "timestamp");
          final int _cursorIndexOfText = android.support.v4.media.session.g_2.r(_cursor, "text");
          final int _cursorIndexOfTags = android.support.v4.media.session.g_2.r(_cursor, "tags");
          final int _cursorIndexOfLogin = android.support.v4.media.session.g_2.r(_cursor, "login");
          final int _cursorIndexOfUserAvatar = android.support.v4.media.session.g_2.r(_cursor, "userAvatar");
          final int _cursorIndexOfLikes = android.support.v4.media.session.g_2.r(_cursor, "likes");
          final int _cursorIndexOfComments = android.support.v4.media.session.g_2.r(_cursor, "comments");
          final int _cursorIndexOfIsStorySeen = android.support.v4.media.session.g_2.r(_cursor, "isStorySeen");
          final int _cursorIndexOfIsLiked = android.support.v4.media.session.g_2.r(_cursor, "isLiked");
          final int _cursorIndexOfCommentsPreview = android.support.v4.media.session.g_2.r(_cursor, "commentsPreview");
          final int _cursorIndexOfLikesPreview = android.support.v4.media.session.g_2.r(_cursor, "likesPreview");
          final int _cursorIndexOfIsCommentsHiden = android.support.v4.media.session.g_2.r(_cursor, "isCommentsHiden");
          final int _cursorIndexOfShareCount = android.support.v4.media.session.g_2.r(_cursor, "shareCount");
          final int _cursorIndexOfPinned = android.support.v4.media.session.g_2.r(_cursor, "pinned");
          final int _cursorIndexOfIsApply = android.support.v4.media.session.g_2.r(_cursor, "isApply");
          final int _cursorIndexOfType = android.support.v4.media.session.g_2.r(_cursor, "type");
          final int _cursorIndexOfViewsCount = android.support.v4.media.session.g_2.r(_cursor, "viewsCount");
          final int _cursorIndexOfIsSubscribed = android.support.v4.media.session.g_2.r(_cursor, "isSubscribed");
          final int _cursorIndexOfIsFavorite = android.support.v4.media.session.g_2.r(_cursor, "isFavorite");
          final int _cursorIndexOfMediaUuid = android.support.v4.media.session.g_2.r(_cursor, "mediaUuid");
          final int _cursorIndexOfMediaType = android.support.v4.media.session.g_2.r(_cursor, "mediaType");
          final int _cursorIndexOfUrlPath = android.support.v4.media.session.g_2.r(_cursor, "urlPath");
          final int _cursorIndexOfPreview = android.support.v4.media.session.g_2.r(_cursor, "preview");
          final int _cursorIndexOfIsSeen = android.support.v4.media.session.g_2.r(_cursor, "isSeen");
          final int _cursorIndexOfOriginalFilepath = android.support.v4.media.session.g_2.r(_cursor, "originalFilepath");
          final int _cursorIndexOfHumanTags = android.support.v4.media.session.g_2.r(_cursor, "humanTags");
          final int _cursorIndexOfLinks = android.support.v4.media.session.g_2.r(_cursor, "links");
          final int _cursorIndexOfWidth = android.support.v4.media.session.g_2.r(_cursor, "width");
          final int _cursorIndexOfHeight = android.support.v4.media.session.g_2.r(_cursor, "height");
          final int _cursorIndexOfSize = android.support.v4.media.session.g_2.r(_cursor, "size");
          final int _cursorIndexOfTotalDuration = android.support.v4.media.session.g_2.r(_cursor, "totalDuration");
          // The same presizing as in code 0 applies. With no transaction here, rows are read
          // straight from the cursor.
          final ArrayList<FlipsEntity> _result = new ArrayList<FlipsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FlipsEntity _item;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpUserUUID;
            if (_cursor.isNull(_cursorIndexOfUserUuid)) {
              _tmpUserUUID = null;
            } else {
              _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpUserAvatar;
            if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
              _tmpUserAvatar = null;
            } else {
              _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
            }
            final int _tmpLikes;
            _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
            final int _tmpComments;
            _tmpComments = _cursor.getInt(_cursorIndexOfComments);
            final int _tmpIsStorySeen;
            _tmpIsStorySeen = _cursor.getInt(_cursorIndexOfIsStorySeen);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            final String _tmpCommentsPreview;
            if (_cursor.isNull(_cursorIndexOfCommentsPreview)) {
              _tmpCommentsPreview = null;
            } else {
              _tmpCommentsPreview = _cursor.getString(_cursorIndexOfCommentsPreview);
            }
            final String _tmpLikesPreview;
            if (_cursor.isNull(_cursorIndexOfLikesPreview)) {
              _tmpLikesPreview = null;
            } else {
              _tmpLikesPreview = _cursor.getString(_cursorIndexOfLikesPreview);
            }
            final boolean _tmpIsCommentsHiden;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentsHiden);
            _tmpIsCommentsHiden = _tmp_1 != 0;
            final int _tmpShareCount;
            _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            final boolean _tmpPinned;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_2 != 0;
            final boolean _tmpIsApply;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsApply);
            _tmpIsApply = _tmp_3 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final boolean _tmpIsSubscribed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp_4 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_5 != 0;
            final FlipsMediaEntity _tmpFlipsMedia;
            final String _tmpMediaUuid;
            if (_cursor.isNull(_cursorIndexOfMediaUuid)) {
              _tmpMediaUuid = null;
            } else {
              _tmpMediaUuid = _cursor.getString(_cursorIndexOfMediaUuid);
            }
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            final String _tmpUrlPath;
            if (_cursor.isNull(_cursorIndexOfUrlPath)) {
              _tmpUrlPath = null;
            } else {
              _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
            }
            final String _tmpPreview;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _tmpPreview = null;
            } else {
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
            }
            final boolean _tmpSeen;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpSeen = _tmp_6 != 0;
            final String _tmpOriginalFilepath;
            if (_cursor.isNull(_cursorIndexOfOriginalFilepath)) {
              _tmpOriginalFilepath = null;
            } else {
              _tmpOriginalFilepath = _cursor.getString(_cursorIndexOfOriginalFilepath);
            }
            final String _tmpHumanTags;
            if (_cursor.isNull(_cursorIndexOfHumanTags)) {
              _tmpHumanTags = null;
            } else {
              _tmpHumanTags = _cursor.getString(_cursorIndexOfHumanTags);
            }
            final String _tmpLinks;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmpLinks = null;
            } else {
              _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            }
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            _tmpFlipsMedia = new FlipsMediaEntity(_tmpMediaUuid,_tmpMediaType,_tmpUrlPath,_tmpPreview,_tmpSeen,_tmpOriginalFilepath,_tmpHumanTags,_tmpLinks,_tmpWidth,_tmpHeight,_tmpSize,_tmpTotalDuration);
            _item = new FlipsEntity(_tmpUuid,_tmpUserUUID,_tmpTimestamp,_tmpText,_tmpTags,_tmpLogin,_tmpUserAvatar,_tmpLikes,_tmpComments,_tmpIsStorySeen,_tmpIsLiked,_tmpCommentsPreview,_tmpLikesPreview,_tmpIsCommentsHiden,_tmpShareCount,_tmpPinned,_tmpIsApply,_tmpType,_tmpViewsCount,_tmpIsSubscribed,_tmpIsFavorite,_tmpFlipsMedia);
            _result.add(_item);
          }
          // Returned without any transaction marking, because this branch never began one.
          return _result;
        } finally {
          // Only the cursor is closed. For code 6 the statement is released later by finalize();
          // other codes that reach this branch do not release it in either method.
          _cursor.close();
        }
      }
    }
  }

  /**
   * Runs whenever the garbage collector finalizes this object, at a time the code does not
   * control. For codes 1, 3, 4 and 6 it releases the statement and skips super.finalize(). For
   * every other code it only calls super.finalize().
   */
  @Override
  public void finalize() throws Throwable {
    // Query types that do not release their statement in call() release it here
    switch(queryType) {
      // Code 1 needs this release because its branch in call() closes only the cursor.
      case 1: {
        statement.release();
        break;
      }
      // Code 3 also closes only its cursor in call(), so its statement is released here.
      case 3: {
        statement.release();
        break;
      }
      // Code 4 maps to loadFlipsWithLocalUuid, whose finally blocks close the cursor and refresh
      // invalidation but leave the statement, so it is released here.
      case 4: {
        statement.release();
        break;
      }
      // Code 6 has no case of its own in call(). It runs the default branch there, which leaves
      // the statement unreleased, so it is released here.
      case 6: {
        statement.release();
        break;
      }
      // Codes 0, 2 and 5 land here because call() already released their statement. Releasing it
      // again here would act on a released statement.
      default: {
        super.finalize();
        break;
      }
    }
  }

  /**
   * Serves code 2. The mapping matches the single-row branch for code 1, but this version also
   * releases the statement, so finalize() has nothing to do for code 2.
   */
  private Object loadFirstFlip() {
    final RoomSqlQuery __sql = statement;
    AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
    final FlipsEntity _result;
    // No transaction is begun, matching code 1. Only the cursor and the statement need cleanup,
    // both in the single finally.
    final Cursor _cursor = util.ContextDrawables.query(__db, __sql, false);
    try {
      final int _cursorIndexOfUuid = android.support.v4.media.session.g_2.r(_cursor, "uuid");
      final int _cursorIndexOfUserUuid = android.support.v4.media.session.g_2.r(_cursor, "userUUID");
      final int _cursorIndexOfTimestamp = android.support.v4.media.session.g_2.r(_cursor, "timestamp");
      final int _cursorIndexOfText = android.support.v4.media.session.g_2.r(_cursor, "text");
      final int _cursorIndexOfTags = android.support.v4.media.session.g_2.r(_cursor, "tags");
      final int _cursorIndexOfLogin = android.support.v4.media.session.g_2.r(_cursor, "login");
      final int _cursorIndexOfUserAvatar = android.support.v4.media.session.g_2.r(_cursor, "userAvatar");
      final int _cursorIndexOfLikes = android.support.v4.media.session.g_2.r(_cursor, "likes");
      final int _cursorIndexOfComments = android.support.v4.media.session.g_2.r(_cursor, "comments");
      final int _cursorIndexOfIsStorySeen = android.support.v4.media.session.g_2.r(_cursor, "isStorySeen");
      final int _cursorIndexOfIsLiked = android.support.v4.media.session.g_2.r(_cursor, "isLiked");
      final int _cursorIndexOfCommentsPreview = android.support.v4.media.session.g_2.r(_cursor, "commentsPreview");
      final int _cursorIndexOfLikesPreview = android.support.v4.media.session.g_2.r(_cursor, "likesPreview");
      final int _cursorIndexOfIsCommentsHiden = android.support.v4.media.session.g_2.r(_cursor, "isCommentsHiden");
      final int _cursorIndexOfShareCount = android.support.v4.media.session.g_2.r(_cursor, "shareCount");
      final int _cursorIndexOfPinned = android.support.v4.media.session.g_2.r(_cursor, "pinned");
      final int _cursorIndexOfIsApply = android.support.v4.media.session.g_2.r(_cursor, "isApply");
      final int _cursorIndexOfType = android.support.v4.media.session.g_2.r(_cursor, "type");
      final int _cursorIndexOfViewsCount = android.support.v4.media.session.g_2.r(_cursor, "viewsCount");
      final int _cursorIndexOfIsSubscribed = android.support.v4.media.session.g_2.r(_cursor, "isSubscribed");
      final int _cursorIndexOfIsFavorite = android.support.v4.media.session.g_2.r(_cursor, "isFavorite");
      final int _cursorIndexOfMediaUuid = android.support.v4.media.session.g_2.r(_cursor, "mediaUuid");
      final int _cursorIndexOfMediaType = android.support.v4.media.session.g_2.r(_cursor, "mediaType");
      final int _cursorIndexOfUrlPath = android.support.v4.media.session.g_2.r(_cursor, "urlPath");
      final int _cursorIndexOfPreview = android.support.v4.media.session.g_2.r(_cursor, "preview");
      final int _cursorIndexOfIsSeen = android.support.v4.media.session.g_2.r(_cursor, "isSeen");
      final int _cursorIndexOfOriginalFilepath = android.support.v4.media.session.g_2.r(_cursor, "originalFilepath");
      final int _cursorIndexOfHumanTags = android.support.v4.media.session.g_2.r(_cursor, "humanTags");
      final int _cursorIndexOfLinks = android.support.v4.media.session.g_2.r(_cursor, "links");
      final int _cursorIndexOfWidth = android.support.v4.media.session.g_2.r(_cursor, "width");
      final int _cursorIndexOfHeight = android.support.v4.media.session.g_2.r(_cursor, "height");
      final int _cursorIndexOfSize = android.support.v4.media.session.g_2.r(_cursor, "size");
      final int _cursorIndexOfTotalDuration = android.support.v4.media.session.g_2.r(_cursor, "totalDuration");
      // moveToFirst false means an empty result, so the method returns null. Any rows after the
      // first are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUserUUID;
        if (_cursor.isNull(_cursorIndexOfUserUuid)) {
          _tmpUserUUID = null;
        } else {
          _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final String _tmpUserAvatar;
        if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
          _tmpUserAvatar = null;
        } else {
          _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        }
        final int _tmpLikes;
        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
        final int _tmpComments;
        _tmpComments = _cursor.getInt(_cursorIndexOfComments);
        final int _tmpIsStorySeen;
        _tmpIsStorySeen = _cursor.getInt(_cursorIndexOfIsStorySeen);
        final boolean _tmpIsLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp != 0;
        final String _tmpCommentsPreview;
        if (_cursor.isNull(_cursorIndexOfCommentsPreview)) {
          _tmpCommentsPreview = null;
        } else {
          _tmpCommentsPreview = _cursor.getString(_cursorIndexOfCommentsPreview);
        }
        final String _tmpLikesPreview;
        if (_cursor.isNull(_cursorIndexOfLikesPreview)) {
          _tmpLikesPreview = null;
        } else {
          _tmpLikesPreview = _cursor.getString(_cursorIndexOfLikesPreview);
        }
        final boolean _tmpIsCommentsHiden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentsHiden);
        _tmpIsCommentsHiden = _tmp_1 != 0;
        final int _tmpShareCount;
        _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
        final boolean _tmpPinned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_2 != 0;
        final boolean _tmpIsApply;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsApply);
        _tmpIsApply = _tmp_3 != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpViewsCount;
        _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
        final boolean _tmpIsSubscribed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp_4 != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_5 != 0;
        final FlipsMediaEntity _tmpFlipsMedia;
        final String _tmpMediaUuid;
        if (_cursor.isNull(_cursorIndexOfMediaUuid)) {
          _tmpMediaUuid = null;
        } else {
          _tmpMediaUuid = _cursor.getString(_cursorIndexOfMediaUuid);
        }
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final String _tmpUrlPath;
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _tmpUrlPath = null;
        } else {
          _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        }
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        final boolean _tmpSeen;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpSeen = _tmp_6 != 0;
        final String _tmpOriginalFilepath;
        if (_cursor.isNull(_cursorIndexOfOriginalFilepath)) {
          _tmpOriginalFilepath = null;
        } else {
          _tmpOriginalFilepath = _cursor.getString(_cursorIndexOfOriginalFilepath);
        }
        final String _tmpHumanTags;
        if (_cursor.isNull(_cursorIndexOfHumanTags)) {
          _tmpHumanTags = null;
        } else {
          _tmpHumanTags = _cursor.getString(_cursorIndexOfHumanTags);
        }
        final String _tmpLinks;
        if (_cursor.isNull(_cursorIndexOfLinks)) {
          _tmpLinks = null;
        } else {
          _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
        }
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        // The media object again comes first, so it can be passed as the final FlipsEntity
        // argument below.
        _tmpFlipsMedia = new FlipsMediaEntity(_tmpMediaUuid,_tmpMediaType,_tmpUrlPath,_tmpPreview,_tmpSeen,_tmpOriginalFilepath,_tmpHumanTags,_tmpLinks,_tmpWidth,_tmpHeight,_tmpSize,_tmpTotalDuration);
        _result = new FlipsEntity(_tmpUuid,_tmpUserUUID,_tmpTimestamp,_tmpText,_tmpTags,_tmpLogin,_tmpUserAvatar,_tmpLikes,_tmpComments,_tmpIsStorySeen,_tmpIsLiked,_tmpCommentsPreview,_tmpLikesPreview,_tmpIsCommentsHiden,_tmpShareCount,_tmpPinned,_tmpIsApply,_tmpType,_tmpViewsCount,_tmpIsSubscribed,_tmpIsFavorite,_tmpFlipsMedia);
      } else {
        // A null result still passes through the finally, so the cursor is closed and the
        // statement is released even when no row matched.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, the same order as code 0.
      _cursor.close();
      __sql.release();
    }
  }

  /**
   * Serves code 4. It builds a list of FlipsEntityWithLocalUuid inside a transaction and refreshes
   * invalidation at the end, while release of the statement is left to finalize().
   */
  private Object loadFlipsWithLocalUuid() {
    final RoomSqlQuery __sql = statement;
    AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
    // The transaction is begun before the query, mirroring code 0, so the reads share one
    // transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = util.ContextDrawables.query((AppDatabase_Impl) __db, __sql, false);
      try {
        // localUuid is resolved first because each row yields a wrapper holding a local id next to
        // the mapped FlipsEntity. The statement must therefore select a localUuid column in
        // addition to the flip and media columns.
        final int _cursorIndexOfLocalUuid = android.support.v4.media.session.g_2.r(_cursor, "localUuid");
        final int _cursorIndexOfUuid = android.support.v4.media.session.g_2.r(_cursor, "uuid");
        final int _cursorIndexOfUserUuid = android.support.v4.media.session.g_2.r(_cursor, "userUUID");
        final int _cursorIndexOfTimestamp = android.support.v4.media.session.g_2.r(_cursor, "timestamp");
        final int _cursorIndexOfText = android.support.v4.media.session.g_2.r(_cursor, "text");
        final int _cursorIndexOfTags = android.support.v4.media.session.g_2.r(_cursor, "tags");
        final int _cursorIndexOfLogin = android.support.v4.media.session.g_2.r(_cursor, "login");
        final int _cursorIndexOfUserAvatar = android.support.v4.media.session.g_2.r(_cursor, "userAvatar");
        final int _cursorIndexOfLikes = android.support.v4.media.session.g_2.r(_cursor, "likes");
        final int _cursorIndexOfComments = android.support.v4.media.session.g_2.r(_cursor, "comments");
        final int _cursorIndexOfIsStorySeen = android.support.v4.media.session.g_2.r(_cursor, "isStorySeen");
        final int _cursorIndexOfIsLiked = android.support.v4.media.session.g_2.r(_cursor, "isLiked");
        final int _cursorIndexOfCommentsPreview = android.support.v4.media.session.g_2.r(_cursor, "commentsPreview");
        final int _cursorIndexOfLikesPreview = android.support.v4.media.session.g_2.r(_cursor, "likesPreview");
        final int _cursorIndexOfIsCommentsHiden = android.support.v4.media.session.g_2.r(_cursor, "isCommentsHiden");
        final int _cursorIndexOfShareCount = android.support.v4.media.session.g_2.r(_cursor, "shareCount");
        final int _cursorIndexOfPinned = android.support.v4.media.session.g_2.r(_cursor, "pinned");
        final int _cursorIndexOfIsApply = android.support.v4.media.session.g_2.r(_cursor, "isApply");
        final int _cursorIndexOfType = android.support.v4.media.session.g_2.r(_cursor, "type");
        final int _cursorIndexOfViewsCount = android.support.v4.media.session.g_2.r(_cursor, "viewsCount");
        final int _cursorIndexOfIsSubscribed = android.support.v4.media.session.g_2.r(_cursor, "isSubscribed");
        final int _cursorIndexOfIsFavorite = android.support.v4.media.session.g_2.r(_cursor, "isFavorite");
        final int _cursorIndexOfMediaUuid = android.support.v4.media.session.g_2.r(_cursor, "mediaUuid");
        final int _cursorIndexOfMediaType = android.support.v4.media.session.g_2.r(_cursor, "mediaType");
        final int _cursorIndexOfUrlPath = android.support.v4.media.session.g_2.r(_cursor, "urlPath");
        final int _cursorIndexOfPreview = android.support.v4.media.session.g_2.r(_cursor, "preview");
        final int _cursorIndexOfIsSeen = android.support.v4.media.session.g_2.r(_cursor, "isSeen");
        final int _cursorIndexOfOriginalFilepath = android.support.v4.media.session.g_2.r(_cursor, "originalFilepath");
        final int _cursorIndexOfHumanTags = android.support.v4.media.session.g_2.r(_cursor, "humanTags");
        final int _cursorIndexOfLinks = android.support.v4.media.session.g_2.r(_cursor, "links");
        final int _cursorIndexOfWidth = android.support.v4.media.session.g_2.r(_cursor, "width");
        final int _cursorIndexOfHeight = android.support.v4.media.session.g_2.r(_cursor, "height");
        final int _cursorIndexOfSize = android.support.v4.media.session.g_2.r(_cursor, "size");
        final int _cursorIndexOfTotalDuration = android.support.v4.media.session.g_2.r(_cursor, "totalDuration");
        // Presized from getCount like the other list paths. An empty result gives an empty list of
        // wrappers.
        final ArrayList<FlipsEntityWithLocalUuid> _result = new ArrayList<FlipsEntityWithLocalUuid>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FlipsEntityWithLocalUuid _item;
          final String _tmpLocalUuid;
          // The local id follows the same null pattern as the other text columns. A row with no
          // local id still produces a wrapper, with a null local id.
          if (_cursor.isNull(_cursorIndexOfLocalUuid)) {
            _tmpLocalUuid = null;
          } else {
            _tmpLocalUuid = _cursor.getString(_cursorIndexOfLocalUuid);
          }
          // The wrapped FlipsEntity is assembled field by field exactly as in the plain list
          // paths. Only the final wrapping step differs.
          final FlipsEntity _tmpModel;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpUserUUID;
          if (_cursor.isNull(_cursorIndexOfUserUuid)) {
            _tmpUserUUID = null;
          } else {
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpTags;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _cursor.getString(_cursorIndexOfTags);
          }
          final String _tmpLogin;
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpLogin = null;
          } else {
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
          }
          final String _tmpUserAvatar;
          if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
          }
          final int _tmpLikes;
          _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
          final int _tmpComments;
          _tmpComments = _cursor.getInt(_cursorIndexOfComments);
          final int _tmpIsStorySeen;
          _tmpIsStorySeen = _cursor.getInt(_cursorIndexOfIsStorySeen);
          final boolean _tmpIsLiked;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
          _tmpIsLiked = _tmp != 0;
          final String _tmpCommentsPreview;
          if (_cursor.isNull(_cursorIndexOfCommentsPreview)) {
            _tmpCommentsPreview = null;
          } else {
            _tmpCommentsPreview = _cursor.getString(_cursorIndexOfCommentsPreview);
          }
          final String _tmpLikesPreview;
          if (_cursor.isNull(_cursorIndexOfLikesPreview)) {
            _tmpLikesPreview = null;
          } else {
            _tmpLikesPreview = _cursor.getString(_cursorIndexOfLikesPreview);
          }
          final boolean _tmpIsCommentsHiden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentsHiden);
          _tmpIsCommentsHiden = _tmp_1 != 0;
          final int _tmpShareCount;
          _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
          final boolean _tmpPinned;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPinned);
          _tmpPinned = _tmp_2 != 0;
          final boolean _tmpIsApply;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsApply);
          _tmpIsApply = _tmp_3 != 0;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final int _tmpViewsCount;
          _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
          final boolean _tmpIsSubscribed;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscribed);
          _tmpIsSubscribed = _tmp_4 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_5 != 0;
          final FlipsMediaEntity _tmpFlipsMedia;
          final String _tmpMediaUuid;
          if (_cursor.isNull(_cursorIndexOfMediaUuid)) {
            _tmpMediaUuid = null;
          } else {
            _tmpMediaUuid = _cursor.getString(_cursorIndexOfMediaUuid);
          }
          final int _tmpMediaType;
          _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
          final String _tmpUrlPath;
          if (_cursor.isNull(_cursorIndexOfUrlPath)) {
            _tmpUrlPath = null;
          } else {
            _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
          }
          final String _tmpPreview;
          if (_cursor.isNull(_cursorIndexOfPreview)) {
            _tmpPreview = null;
          } else {
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
          }
          final boolean _tmpSeen;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsSeen);
          _tmpSeen = _tmp_6 != 0;
          final String _tmpOriginalFilepath;
          if (_cursor.isNull(_cursorIndexOfOriginalFilepath)) {
            _tmpOriginalFilepath = null;
          } else {
            _tmpOriginalFilepath = _cursor.getString(_cursorIndexOfOriginalFilepath);
          }
          final String _tmpHumanTags;
          if (_cursor.isNull(_cursorIndexOfHumanTags)) {
            _tmpHumanTags = null;
          } else {
            _tmpHumanTags = _cursor.getString(_cursorIndexOfHumanTags);
          }
          final String _tmpLinks;
          if (_cursor.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
          }
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final long _tmpTotalDuration;
          _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
          _tmpFlipsMedia = new FlipsMediaEntity(_tmpMediaUuid,_tmpMediaType,_tmpUrlPath,_tmpPreview,_tmpSeen,_tmpOriginalFilepath,_tmpHumanTags,_tmpLinks,_tmpWidth,_tmpHeight,_tmpSize,_tmpTotalDuration);
          // The FlipsEntity built here becomes the model carried inside the wrapper, rather than
          // being added to the result directly.
          _tmpModel = new FlipsEntity(_tmpUuid,_tmpUserUUID,_tmpTimestamp,_tmpText,_tmpTags,_tmpLogin,_tmpUserAvatar,_tmpLikes,_tmpComments,_tmpIsStorySeen,_tmpIsLiked,_tmpCommentsPreview,_tmpLikesPreview,_tmpIsCommentsHiden,_tmpShareCount,_tmpPinned,_tmpIsApply,_tmpType,_tmpViewsCount,_tmpIsSubscribed,_tmpIsFavorite,_tmpFlipsMedia);
          // Pairs the local id with its model. The constructor takes them in that order, local id
          // first.
          _item = new FlipsEntityWithLocalUuid(_tmpLocalUuid,_tmpModel);
          _result.add(_item);
        }
        // Marked successful only after the whole cursor has been walked, so an exception on any
        // row skips it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here. The statement for code 4 stays open until finalize().
        _cursor.close();
      }
    } finally {
      // Runs after the cursor is closed, whether the method returned normally or threw.
      __db.refreshInvalidation();
    }
  }

  /**
   * Serves code 5. It repeats the code 4 mapping inside a transaction, but also releases the
   * statement in its inner finally, which is why finalize() has no case for code 5.
   */
  private Object loadFlipsWithLocalUuidChecked() {
    final RoomSqlQuery __sql = statement;
    AppDatabase_Impl __db = (AppDatabase_Impl)holder.__db;
    __db.beginTransaction();
    try {
      // Opened inside the outer try, so a failure here still reaches refreshInvalidation, while
      // the inner finally is skipped because no cursor exists.
      final Cursor _cursor = util.ContextDrawables.query((AppDatabase_Impl) __db, __sql, false);
      try {
        // These are the same column names as code 4, so the statement for code 5 must also select
        // localUuid along with the flip and media columns.
        final int _cursorIndexOfLocalUuid = android.support.v4.media.session.g_2.r(_cursor, "localUuid");
        final int _cursorIndexOfUuid = android.support.v4.media.session.g_2.r(_cursor, "uuid");
        final int _cursorIndexOfUserUuid = android.support.v4.media.session.g_2.r(_cursor, "userUUID");
        final int _cursorIndexOfTimestamp = android.support.v4.media.session.g_2.r(_cursor, "timestamp");
        final int _cursorIndexOfText = android.support.v4.media.session.g_2.r(_cursor, "text");
        final int _cursorIndexOfTags = android.support.v4.media.session.g_2.r(_cursor, "tags");
        final int _cursorIndexOfLogin = android.support.v4.media.session.g_2.r(_cursor, "login");
        final int _cursorIndexOfUserAvatar = android.support.v4.media.session.g_2.r(_cursor, "userAvatar");
        final int _cursorIndexOfLikes = android.support.v4.media.session.g_2.r(_cursor, "likes");
        final int _cursorIndexOfComments = android.support.v4.media.session.g_2.r(_cursor, "comments");
        final int _cursorIndexOfIsStorySeen = android.support.v4.media.session.g_2.r(_cursor, "isStorySeen");
        final int _cursorIndexOfIsLiked = android.support.v4.media.session.g_2.r(_cursor, "isLiked");
        final int _cursorIndexOfCommentsPreview = android.support.v4.media.session.g_2.r(_cursor, "commentsPreview");
        final int _cursorIndexOfLikesPreview = android.support.v4.media.session.g_2.r(_cursor, "likesPreview");
        final int _cursorIndexOfIsCommentsHiden = android.support.v4.media.session.g_2.r(_cursor, "isCommentsHiden");
        final int _cursorIndexOfShareCount = android.support.v4.media.session.g_2.r(_cursor, "shareCount");
        final int _cursorIndexOfPinned = android.support.v4.media.session.g_2.r(_cursor, "pinned");
        final int _cursorIndexOfIsApply = android.support.v4.media.session.g_2.r(_cursor, "isApply");
        final int _cursorIndexOfType = android.support.v4.media.session.g_2.r(_cursor, "type");
        final int _cursorIndexOfViewsCount = android.support.v4.media.session.g_2.r(_cursor, "viewsCount");
        final int _cursorIndexOfIsSubscribed = android.support.v4.media.session.g_2.r(_cursor, "isSubscribed");
        final int _cursorIndexOfIsFavorite = android.support.v4.media.session.g_2.r(_cursor, "isFavorite");
        final int _cursorIndexOfMediaUuid = android.support.v4.media.session.g_2.r(_cursor, "mediaUuid");
        final int _cursorIndexOfMediaType = android.support.v4.media.session.g_2.r(_cursor, "mediaType");
        final int _cursorIndexOfUrlPath = android.support.v4.media.session.g_2.r(_cursor, "urlPath");
        final int _cursorIndexOfPreview = android.support.v4.media.session.g_2.r(_cursor, "preview");
        final int _cursorIndexOfIsSeen = android.support.v4.media.session.g_2.r(_cursor, "isSeen");
        final int _cursorIndexOfOriginalFilepath = android.support.v4.media.session.g_2.r(_cursor, "originalFilepath");
        final int _cursorIndexOfHumanTags = android.support.v4.media.session.g_2.r(_cursor, "humanTags");
        final int _cursorIndexOfLinks = android.support.v4.media.session.g_2.r(_cursor, "links");
        final int _cursorIndexOfWidth = android.support.v4.media.session.g_2.r(_cursor, "width");
        final int _cursorIndexOfHeight = android.support.v4.media.session.g_2.r(_cursor, "height");
        final int _cursorIndexOfSize = android.support.v4.media.session.g_2.r(_cursor, "size");
        final int _cursorIndexOfTotalDuration = android.support.v4.media.session.g_2.r(_cursor, "totalDuration");
        // Presizing and the empty-result behaviour match code 4: no rows gives an empty list, not
        // null.
        final ArrayList<FlipsEntityWithLocalUuid> _result = new ArrayList<FlipsEntityWithLocalUuid>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final FlipsEntityWithLocalUuid _item;
          final String _tmpLocalUuid;
          if (_cursor.isNull(_cursorIndexOfLocalUuid)) {
            _tmpLocalUuid = null;
          } else {
            _tmpLocalUuid = _cursor.getString(_cursorIndexOfLocalUuid);
          }
          final FlipsEntity _tmpModel;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpUserUUID;
          if (_cursor.isNull(_cursorIndexOfUserUuid)) {
            _tmpUserUUID = null;
          } else {
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUuid);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpTags;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _cursor.getString(_cursorIndexOfTags);
          }
          final String _tmpLogin;
          if (_cursor.isNull(_cursorIndexOfLogin)) {
            _tmpLogin = null;
          } else {
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
          }
          final String _tmpUserAvatar;
          if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
          }
          final int _tmpLikes;
          _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
          final int _tmpComments;
          _tmpComments = _cursor.getInt(_cursorIndexOfComments);
          final int _tmpIsStorySeen;
          _tmpIsStorySeen = _cursor.getInt(_cursorIndexOfIsStorySeen);
          final boolean _tmpIsLiked;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
          _tmpIsLiked = _tmp != 0;
          final String _tmpCommentsPreview;
          if (_cursor.isNull(_cursorIndexOfCommentsPreview)) {
            _tmpCommentsPreview = null;
          } else {
            _tmpCommentsPreview = _cursor.getString(_cursorIndexOfCommentsPreview);
          }
          final String _tmpLikesPreview;
          if (_cursor.isNull(_cursorIndexOfLikesPreview)) {
            _tmpLikesPreview = null;
          } else {
            _tmpLikesPreview = _cursor.getString(_cursorIndexOfLikesPreview);
          }
          final boolean _tmpIsCommentsHiden;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentsHiden);
          _tmpIsCommentsHiden = _tmp_1 != 0;
          final int _tmpShareCount;
          _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
          final boolean _tmpPinned;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPinned);
          _tmpPinned = _tmp_2 != 0;
          final boolean _tmpIsApply;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsApply);
          _tmpIsApply = _tmp_3 != 0;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final int _tmpViewsCount;
          _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
          final boolean _tmpIsSubscribed;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSubscribed);
          _tmpIsSubscribed = _tmp_4 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_5 != 0;
          final FlipsMediaEntity _tmpFlipsMedia;
          final String _tmpMediaUuid;
          if (_cursor.isNull(_cursorIndexOfMediaUuid)) {
            _tmpMediaUuid = null;
          } else {
            _tmpMediaUuid = _cursor.getString(_cursorIndexOfMediaUuid);
          }
          final int _tmpMediaType;
          _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
          final String _tmpUrlPath;
          if (_cursor.isNull(_cursorIndexOfUrlPath)) {
            _tmpUrlPath = null;
          } else {
            _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
          }
          final String _tmpPreview;
          if (_cursor.isNull(_cursorIndexOfPreview)) {
            _tmpPreview = null;
          } else {
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
          }
          final boolean _tmpSeen;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsSeen);
          _tmpSeen = _tmp_6 != 0;
          final String _tmpOriginalFilepath;
          if (_cursor.isNull(_cursorIndexOfOriginalFilepath)) {
            _tmpOriginalFilepath = null;
          } else {
            _tmpOriginalFilepath = _cursor.getString(_cursorIndexOfOriginalFilepath);
          }
          final String _tmpHumanTags;
          if (_cursor.isNull(_cursorIndexOfHumanTags)) {
            _tmpHumanTags = null;
          } else {
            _tmpHumanTags = _cursor.getString(_cursorIndexOfHumanTags);
          }
          final String _tmpLinks;
          if (_cursor.isNull(_cursorIndexOfLinks)) {
            _tmpLinks = null;
          } else {
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
          }
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final long _tmpTotalDuration;
          _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
          _tmpFlipsMedia = new FlipsMediaEntity(_tmpMediaUuid,_tmpMediaType,_tmpUrlPath,_tmpPreview,_tmpSeen,_tmpOriginalFilepath,_tmpHumanTags,_tmpLinks,_tmpWidth,_tmpHeight,_tmpSize,_tmpTotalDuration);
          _tmpModel = new FlipsEntity(_tmpUuid,_tmpUserUUID,_tmpTimestamp,_tmpText,_tmpTags,_tmpLogin,_tmpUserAvatar,_tmpLikes,_tmpComments,_tmpIsStorySeen,_tmpIsLiked,_tmpCommentsPreview,_tmpLikesPreview,_tmpIsCommentsHiden,_tmpShareCount,_tmpPinned,_tmpIsApply,_tmpType,_tmpViewsCount,_tmpIsSubscribed,_tmpIsFavorite,_tmpFlipsMedia);
          // Each row yields one wrapper, so the list length always equals the number of rows the
          // cursor returned.
          _item = new FlipsEntityWithLocalUuid(_tmpLocalUuid,_tmpModel);
          _result.add(_item);
        }
        // Reached only when every row mapped without error, the same rule as codes 0 and 4.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed first, then the statement is released, and only after both does the
        // outer finally refresh invalidation.
        _cursor.close();
        __sql.release();
      }
    } finally {
      // The last cleanup step on every exit. It runs after the cursor is closed and the statement
      // is released.
      __db.refreshInvalidation();
    }
  }
}

/*
 * Runs a prepared Room query and turns each result row into a SearchEntity, returning them as a
 * List. The query comes from the constructor and is read through the database of the given
 * DatabaseDaos. The cursor is closed and the query released in a finally block whatever happens.
 * Both branches of the switch run the same mapping, so the kind does not change the result.
 */
package app.data.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import com.torribex.live.data.database.entities.SearchEntity;
import com.torribex.live.domain.models.SearchItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class SearchCallable implements Callable {
  public final int kind;
  public final DatabaseDaos dao;
  public final RoomSQLiteQuery longSearch;

  public SearchCallable(DatabaseDaos dao, RoomSQLiteQuery longSearch, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.longSearch = longSearch;
  }

  /**
   * call() releases longSearch at the end, after which the query belongs to Room's pool again, so
   * one instance is run only once.
   */
  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        {
          // Plain read with no cursor copy and no cancellation signal.
          Cursor query = DBUtil.query(dao.database, this.longSearch, false, null);
          try {
            // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is absent, so a query lacking any of
            // these nine fails before any row is read.
            int _cursorIndexOfId = getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfType = getColumnIndexOrThrow(query, "type");
            int _cursorIndexOfUuid = getColumnIndexOrThrow(query, "uuid");
            int _cursorIndexOfLogin = getColumnIndexOrThrow(query, "login");
            int _cursorIndexOfName = getColumnIndexOrThrow(query, "name");
            int _cursorIndexOfSurname = getColumnIndexOrThrow(query, "surname");
            int _cursorIndexOfAvatar = getColumnIndexOrThrow(query, "avatar");
            int _cursorIndexOfPublishCount = getColumnIndexOrThrow(query, "publishCount");
            int _cursorIndexOfIsApply = getColumnIndexOrThrow(query, "isApply");
            // Sized to the row count so the list does not grow while it is filled.
            List<SearchEntity> _result = new ArrayList<SearchEntity>(query.getCount());
            while (query.moveToNext()) {
              final SearchEntity _item;
              final long _tmpId;
              // id and type are read as primitives without null checks, unlike the text columns
              // below.
              _tmpId = query.getLong(_cursorIndexOfId);
              final int _tmpType;
              _tmpType = query.getInt(_cursorIndexOfType);
              // The stored integer is converted through SearchItemType.Companion.get, and the
              // entity receives that enum value, not the raw number.
              final SearchItemType _tmpType_1 = SearchItemType.Companion.get(_tmpType);
              final String _tmpUuid;
              // Text columns keep SQL NULL as Java null instead of reading it as a string.
              if (query.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = query.getString(_cursorIndexOfUuid);
              }
              final String _tmpLogin;
              if (query.isNull(_cursorIndexOfLogin)) {
                _tmpLogin = null;
              } else {
                _tmpLogin = query.getString(_cursorIndexOfLogin);
              }
              final String _tmpName;
              if (query.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = query.getString(_cursorIndexOfName);
              }
              final String _tmpSurname;
              if (query.isNull(_cursorIndexOfSurname)) {
                _tmpSurname = null;
              } else {
                _tmpSurname = query.getString(_cursorIndexOfSurname);
              }
              final String _tmpAvatar;
              if (query.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = query.getString(_cursorIndexOfAvatar);
              }
              final Long _tmpPublishCount;
              // publishCount is boxed so that a NULL count stays null and is not confused with 0.
              if (query.isNull(_cursorIndexOfPublishCount)) {
                _tmpPublishCount = null;
              } else {
                _tmpPublishCount = query.getLong(_cursorIndexOfPublishCount);
              }
              final Boolean _tmpIsApply;
              final Integer _tmp;
              if (query.isNull(_cursorIndexOfIsApply)) {
                _tmp = null;
              } else {
                _tmp = query.getInt(_cursorIndexOfIsApply);
              }
              // isApply has three states: NULL gives null, 0 gives false, and any other integer,
              // such as 2, gives true.
              _tmpIsApply = _tmp == null ? null : _tmp != 0;
              // Argument order must match the SearchEntity constructor: id, type, uuid, login,
              // name, surname, avatar, publishCount, isApply.
              _item = new SearchEntity(_tmpId, _tmpType_1, _tmpUuid, _tmpLogin, _tmpName, _tmpSurname, _tmpAvatar, _tmpPublishCount, _tmpIsApply);
              _result.add(_item);
            }
            return _result;
          } finally {
            // The cursor is closed first, then release returns the query to Room's pool; both run
            // even when a column lookup or a row read throws.
            query.close();
            longSearch.release();
          }
        }
      // Reached for every kind other than 0 and repeats case 0 step for step, with the same nine
      // required columns.
      default:
        {
          Cursor query = DBUtil.query(dao.database, this.longSearch, false, null);
          try {
            int _cursorIndexOfId = getColumnIndexOrThrow(query, "id");
            int _cursorIndexOfType = getColumnIndexOrThrow(query, "type");
            int _cursorIndexOfUuid = getColumnIndexOrThrow(query, "uuid");
            int _cursorIndexOfLogin = getColumnIndexOrThrow(query, "login");
            int _cursorIndexOfName = getColumnIndexOrThrow(query, "name");
            int _cursorIndexOfSurname = getColumnIndexOrThrow(query, "surname");
            int _cursorIndexOfAvatar = getColumnIndexOrThrow(query, "avatar");
            int _cursorIndexOfPublishCount = getColumnIndexOrThrow(query, "publishCount");
            int _cursorIndexOfIsApply = getColumnIndexOrThrow(query, "isApply");
            List<SearchEntity> _result = new ArrayList<SearchEntity>(query.getCount());
            while (query.moveToNext()) {
              final SearchEntity _item;
              final long _tmpId;
              _tmpId = query.getLong(_cursorIndexOfId);
              final int _tmpType;
              _tmpType = query.getInt(_cursorIndexOfType);
              final SearchItemType _tmpType_1 = SearchItemType.Companion.get(_tmpType);
              final String _tmpUuid;
              if (query.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = query.getString(_cursorIndexOfUuid);
              }
              final String _tmpLogin;
              if (query.isNull(_cursorIndexOfLogin)) {
                _tmpLogin = null;
              } else {
                _tmpLogin = query.getString(_cursorIndexOfLogin);
              }
              final String _tmpName;
              if (query.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = query.getString(_cursorIndexOfName);
              }
              final String _tmpSurname;
              if (query.isNull(_cursorIndexOfSurname)) {
                _tmpSurname = null;
              } else {
                _tmpSurname = query.getString(_cursorIndexOfSurname);
              }
              final String _tmpAvatar;
              if (query.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = query.getString(_cursorIndexOfAvatar);
              }
              final Long _tmpPublishCount;
              if (query.isNull(_cursorIndexOfPublishCount)) {
                _tmpPublishCount = null;
              } else {
                _tmpPublishCount = query.getLong(_cursorIndexOfPublishCount);
              }
              final Boolean _tmpIsApply;
              final Integer _tmp;
              if (query.isNull(_cursorIndexOfIsApply)) {
                _tmp = null;
              } else {
                _tmp = query.getInt(_cursorIndexOfIsApply);
              }
              // Same three-state mapping as case 0: NULL, 0 or nonzero.
              _tmpIsApply = _tmp == null ? null : _tmp != 0;
              _item = new SearchEntity(_tmpId, _tmpType_1, _tmpUuid, _tmpLogin, _tmpName, _tmpSurname, _tmpAvatar, _tmpPublishCount, _tmpIsApply);
              _result.add(_item);
            }
            return _result;
          } finally {
            query.close();
            // The query is released here as well, so this branch also leaves the instance good for
            // one call only.
            longSearch.release();
          }
        }
    }
  }
}

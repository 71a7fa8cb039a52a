/*
 * Maps a SearchEntity onto one row of `search_entities` for Room inserts. Room calls createQuery
 * once for the SQL text, then bind for each entity; the bind indexes 1 to 9 follow the column
 * order in that SQL. Nullable fields become SQL NULL, and the type column takes its number through
 * the DAO's searchConverters.
 */
package app.data.dao

import com.torribex.live.data.database.AppDatabase
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.torribex.live.data.database.entities.SearchEntity

class SearchEntityInsertAdapter(
    val __dao: SearchCacheDao,
    database: AppDatabase
) : EntityInsertionAdapter<SearchEntity>(database) {
  /**
   * Because of nullif, an id of 0 is written as NULL rather than 0; any other id is stored as
   * given.
   */
  public override fun createQuery(): String =
      "INSERT INTO `search_entities` (`id`,`type`,`uuid`,`login`,`name`,`surname`,`avatar`,`publishCount`,`isApply`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: SearchEntity) {
    statement.bindLong(1, entity.id.toLong())
    // The type column holds the integer id of entity.type, read inside the scope of the DAO's
    // searchConverters.
    val _tmp: Int = with(__dao.searchConverters) {
      entity.type.id
    }
    statement.bindLong(2, _tmp.toLong())
    val _tmpUuid: String? = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmpUuid)
    }
    val _tmpLogin: String? = entity.login
    if (_tmpLogin == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, _tmpLogin)
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, _tmpName)
    }
    val _tmpSurname: String? = entity.surname
    if (_tmpSurname == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, _tmpSurname)
    }
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, _tmpAvatar)
    }
    val _tmpPublishCount: Long? = entity.publishCount
    if (_tmpPublishCount == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpPublishCount)
    }
    val _tmp_1: Boolean? = entity.isApply
    // isApply becomes 1 for true and 0 for false, so false binds 0; a null isApply stays SQL NULL.
    val _tmp_2: Int? = _tmp_1?.let { if (it) 1 else 0 }
    if (_tmp_2 == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmp_2.toLong())
    }
  }
}

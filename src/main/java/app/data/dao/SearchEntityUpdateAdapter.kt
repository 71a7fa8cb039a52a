/*
 * Writes a changed SearchEntity back over its existing row in `search_entities` for Room updates.
 * It binds the same nine columns in the same order as the insert adapter, then adds a tenth
 * parameter for the WHERE clause. The row is found by the entity's own id, so the entity must
 * already hold the id of a stored row.
 */
package app.data.dao

import com.torribex.live.data.database.AppDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.torribex.live.data.database.entities.SearchEntity

class SearchEntityUpdateAdapter(
    val __dao: SearchCacheDao,
    database: AppDatabase
) : EntityDeletionOrUpdateAdapter<SearchEntity>(database) {
  /**
   * Every column is overwritten, id included; since id is set to the same value it is matched on,
   * the key stays the same.
   */
  public override fun createQuery(): String =
      "UPDATE `search_entities` SET `id` = ?,`type` = ?,`uuid` = ?,`login` = ?,`name` = ?,`surname` = ?,`avatar` = ?,`publishCount` = ?,`isApply` = ? WHERE `id` = ?"

  public override fun bind(statement: SupportSQLiteStatement, entity: SearchEntity) {
    statement.bindLong(1, entity.id.toLong())
    // As in the insert path, the stored type is the integer id of entity.type.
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
    // true binds 1 and false binds 0, while null is bound as NULL, so the column can keep three
    // states.
    val _tmp_2: Int? = _tmp_1?.let { if (it) 1 else 0 }
    if (_tmp_2 == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmp_2.toLong())
    }
    // WHERE `id` = ?
    statement.bindLong(10, entity.id.toLong())
  }
}

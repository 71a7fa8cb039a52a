package app.data.dao

import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.database.entities.SearchEntity

class SearchEntityUpdateAdapter(
    val __dao: SearchDao,
    database: AppDatabase_Impl
) : S1.i<SearchEntity>(database) {
  /**
   * `id` is set to itself and also matched in WHERE, so the row keeps its key; an id with no
   * matching row changes nothing.
   */
  public override fun c(): String =
      "UPDATE `search_entities` SET `id` = ?,`type` = ?,`uuid` = ?,`login` = ?,`name` = ?,`surname` = ?,`avatar` = ?,`publishCount` = ?,`isApply` = ? WHERE `id` = ?"

  /**
   * Indexes 1 to 9 follow the SET list; index 10 is the WHERE id, bound last.
   */
  public override fun y(statement: Z1.j, entity: SearchEntity) {
    statement.r(1, entity.id.toLong())
    val _tmp: Int = with(__dao.searchConverters) {
      entity.type.id
    }
    statement.r(2, _tmp.toLong())
    val _tmpUuid: String? = entity.uuid
    if (_tmpUuid == null) {
      statement.j(3)
    } else {
      statement.h(3, _tmpUuid)
    }
    val _tmpLogin: String? = entity.login
    if (_tmpLogin == null) {
      statement.j(4)
    } else {
      statement.h(4, _tmpLogin)
    }
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.j(5)
    } else {
      statement.h(5, _tmpName)
    }
    val _tmpSurname: String? = entity.surname
    if (_tmpSurname == null) {
      statement.j(6)
    } else {
      statement.h(6, _tmpSurname)
    }
    val _tmpAvatar: String? = entity.avatar
    if (_tmpAvatar == null) {
      statement.j(7)
    } else {
      statement.h(7, _tmpAvatar)
    }
    val _tmpPublishCount: Int? = entity.publishCount
    if (_tmpPublishCount == null) {
      statement.j(8)
    } else {
      statement.r(8, _tmpPublishCount.toLong())
    }
    val _tmp_1: Boolean? = entity.isApply
    // true is stored as 1 and false as 0, the same encoding the insert uses, so both paths write
    // equal values.
    val _tmp_2: Int? = _tmp_1?.let { if (it) 1 else 0 }
    if (_tmp_2 == null) {
      statement.j(9)
    } else {
      statement.r(9, _tmp_2.toLong())
    }
    // WHERE `id` = ?
    statement.r(10, entity.id.toLong())
  }
}

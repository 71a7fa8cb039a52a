/*
 * Wraps an Account for list diffing: a null avatar or nickname becomes an empty string. Rows are
 * the same item when their uuid matches. They are unchanged only when all four copied fields are
 * equal.
 */
package account

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.accounts.Account

class AccountUiModel(account: Account): DiffItem {
    val uuid = account.userUuid
    val avatar = account.avatar.orEmpty()
    val nickname = account.nickname.orEmpty()
    val isApply = account.isApply

    override fun getKey(data: Any?) = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountUiModel) return false

        if (uuid != other.uuid) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (isApply != other.isApply) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + isApply.hashCode()
        return result
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is AccountUiModel && item.uuid == uuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        // Content equality reuses equals, so a row is redrawn when its avatar, nickname or isApply
        // flag differs, even though isSame still pairs it with the old row by uuid.
        return item is AccountUiModel && item.equals(this)
    }

    override fun toString(): String {
        return "AccountUiModel(uuid=$uuid, avatar=$avatar, nickname=$nickname, isApply=$isApply)"
    }
}

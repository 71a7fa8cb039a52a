/*
 * A user row for a list, built directly or from a DialogsShareUser, that supports item diffing:
 * isSame matches rows by uuid alone, isSameContent requires all five fields to be equal, and
 * getKey yields a payload when only the selection flag needs reporting.
 */
package lanrirex

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.direct.DialogsShareUser

class UserUiModel(
    val uuid: String,
    val userAvatar: String?,
    val nickname: String,
    val apply: Boolean,
    var selected: Boolean,
) : DiffItem {

    /**
     * Maps userUUID to uuid, userLogin to nickname and isApply to apply, while the selection flag
     * comes from the caller.
     */
    constructor(
        dialogsShareUser: DialogsShareUser,
        selected: Boolean,
    ) : this(
        uuid = dialogsShareUser.userUUID,
        userAvatar = dialogsShareUser.userAvatar,
        nickname = dialogsShareUser.userLogin,
        apply = dialogsShareUser.isApply,
        selected = selected,
    )

    /**
     * Only the selected flag is compared here. For example, this.selected false and other.selected
     * true give SelectedChange(true), and equal flags give null even if other fields differ.
     */
    override fun getKey(other: Any?): Any? {
        return when (other) {
            is UserUiModel -> if (selected != other.selected) SelectedChange(other.selected) else null
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means an instance of a subclass never equals a
        // plain UserUiModel.
        if (javaClass != other?.javaClass) return false

        other as UserUiModel

        if (uuid != other.uuid) return false
        if (userAvatar != other.userAvatar) return false
        if (nickname != other.nickname) return false
        if (apply != other.apply) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals checks, with 31 as the multiplier and 0 for a
        // null avatar, so equal rows hash alike.
        var result = uuid.hashCode()
        result = 31 * result + (userAvatar?.hashCode() ?: 0)
        result = 31 * result + nickname.hashCode()
        result = 31 * result + apply.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun isSame(item: DiffComparable): Boolean {
        return when (item) {
            is UserUiModel -> uuid == item.uuid
            else -> false
        }
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return when (item) {
            is UserUiModel -> this == item
            else -> false
        }
    }

}

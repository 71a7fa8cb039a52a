/*
 * Wraps a PersonLike as a list entry, copying its six fields once at construction so later reads
 * never go back to the source model. Identity for diffing is the uuid alone, while content
 * equality covers all six fields. hashCode mixes the same fields in the same order, so items that
 * are equal also hash alike.
 */
package app.items

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.PersonLike

class PersonLikeItem(personLike: PersonLike) : DiffItem {

    val uuid: String = personLike.uuid
    val userUuid: String = personLike.userUuid
    val postUuid: String = personLike.postUUID
    val login: String = personLike.login
    val avatar: String? = personLike.avatar
    val isApply: Boolean = personLike.isApply

    override fun getKey(item: Any?): Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonLikeItem) return false

        if (uuid != other.uuid) return false
        if (userUuid != other.userUuid) return false
        if (postUuid != other.postUuid) return false
        if (login != other.login) return false
        if (avatar != other.avatar) return false
        if (isApply != other.isApply) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + userUuid.hashCode()
        result = 31 * result + postUuid.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + isApply.hashCode()
        return result
    }

    /**
     * Counts as the same row whenever uuid matches, even if other fields differ. Two items with
     * the same uuid whose isApply is false and true give isSame true but isSameContent false, so
     * the change shows up as new content on an existing row.
     */
    override fun isSame(item: DiffComparable): Boolean = item is PersonLikeItem && item.uuid == this.uuid

    override fun isSameContent(item: DiffComparable): Boolean = (item is PersonLikeItem) && item.equals(this)

    override fun toString(): String {
        return "PersonLikeItem(uuid=$uuid, userUuid=$userUuid, postUuid=$postUuid, login=$login, avatar=$avatar, isApply=$isApply)"
    }
}

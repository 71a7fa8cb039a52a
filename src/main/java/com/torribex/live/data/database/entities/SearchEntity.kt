/*
 * Stored search result that converts back to a domain SearchItem, choosing the item class by type.
 * Account rows become profiles and Tag rows become tags, both marked recent. Any other type keeps
 * only its uuid.
 */
package com.torribex.live.data.database.entities

import com.torribex.live.data.models.responses.base.PagingDatabaseDataMapper
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.SearchItem
import com.torribex.live.domain.models.SearchItemType
import com.torribex.live.domain.models.TagItem
import com.torribex.live.domain.models.UnresolvedItem

data class SearchEntity(
    val id: Long = 0,
    val type: SearchItemType,
    val uuid: String,
    val login: String?,
    val name: String?,
    val surname: String?,
    val avatar: String?,
    val publishCount: Long?,
    val isApply: Boolean?,
) : PagingDatabaseDataMapper<SearchItem> {

    /**
     * Account rows need a non-null login, and Tag rows need a non-null name and publishCount; a
     * null there throws NullPointerException. A null isApply becomes false.
     */
    override fun toValue(): SearchItem = when (type) {
        SearchItemType.Account -> ProfileItem(
            uuid = uuid,
            login = login!!,
            name = name,
            surname = surname,
            avatar = avatar,
            isRecently = true,
            isApply = isApply ?: false
        )

        // The stored name field is used as the tag text, and publishCount becomes the tag count.
        SearchItemType.Tag -> TagItem(
            uuid = uuid,
            tag = name!!,
            count = publishCount!!,
            isRecently = true,
        )

        else -> UnresolvedItem(uuid)
    }
}

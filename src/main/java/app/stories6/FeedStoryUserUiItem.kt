/*
 * Story-feed row for one user, built from a FeedStory; list diffing identifies rows by userUuid
 * and redraws a row when any field differs.
 */
package app.stories6

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.stories.FeedStory

data class FeedStoryUserUiItem(
    val userUuid: String,
    val login: String,
    val avatar: String?,
    val isApply: Boolean,
    val isSeen: Boolean,
    val media: List<Media>
) : DiffItem {
    constructor(feedStory: FeedStory) : this(
        feedStory.userUuid,
        feedStory.login,
        feedStory.avatar,
        feedStory.isApply,
        feedStory.isSeen == true,
        feedStory.media,
    )

    override fun getKey(key: Any?): Any? = null

    override fun isSame(item: DiffComparable): Boolean =
        item is FeedStoryUserUiItem &&
                item.userUuid == userUuid

    /**
     * Uses data-class equality, so a change to media or any flag marks the content as changed.
     */
    override fun isSameContent(item: DiffComparable): Boolean =
        item is FeedStoryUserUiItem &&
                item == this
}

/*
 * List item that pairs a human tag with its subscription state and an ownership flag, for
 * diff-based updates.
 */
package app.coroutines

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.SubscribeState

data class TaggedProfileInfo (
    val humanTag: HumanTag,
    val subscribeState: SubscribeState,
    val isMineProfile: Boolean,
) : DiffItem {
    /**
     * Identity is the tag's uuid, so the same profile keeps its row.
     */
    override fun isSame(item: DiffComparable): Boolean =
        item is TaggedProfileInfo && item.humanTag.uuid == this.humanTag.uuid
    /**
     * isMineProfile is not compared, so a change to it alone counts as unchanged content.
     */
    override fun isSameContent(item: DiffComparable): Boolean =
        item is TaggedProfileInfo && item.subscribeState == this.subscribeState && item.humanTag == this.humanTag
}

/*
 * Predicate that matches a content tag to a friend tag by uuid only, ignoring all other fields.
 */
package app.flips2

import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.common.ContentTag

class FriendTagMatcher(private val tag: FriendTag, private val kind: Int) : (ContentTag) -> Boolean {
    override fun invoke(p1: ContentTag): Boolean {
        return p1.uuid == tag.uuid
    }
}

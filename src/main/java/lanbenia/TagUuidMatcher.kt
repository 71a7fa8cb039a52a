/*
 * A predicate over ContentTag that is true when the input's uuid equals the target's uuid. Every
 * kind value, including unknown ones, gives this same comparison.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.common.ContentTag

class TagUuidMatcher (private val target:ContentTag, private val kind: Int): Function1<ContentTag, Boolean> {
    override fun invoke(input: ContentTag): Boolean {
        return when (kind) {
    0 ->
        input.uuid == target.uuid
    1 ->
        input.uuid == target.uuid
    2 ->
        input.uuid == target.uuid
    else ->
        input.uuid == target.uuid
}
    }
}

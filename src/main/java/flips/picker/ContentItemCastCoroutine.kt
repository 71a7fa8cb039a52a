/*
 * Casts a VideoContentItem to DiffItem as a suspend function; a null or non-DiffItem argument
 * makes the cast throw.
 */
package flips.picker

import app.holders.VideoContentItem
import app.adapters.DiffItem

class ContentItemCastCoroutine : suspend (VideoContentItem?) -> DiffItem {
    override suspend operator fun invoke(item: VideoContentItem?): DiffItem = item as DiffItem
}

/*
 * Compares an old and a new list by position for DiffUtil, treating entries as DiffComparable for
 * kind 0 and as UserStoryMediaItem for any other kind. For media, the same item means the media
 * share a uuid and the same contents means the media are equal under equals. A media object whose
 * fields changed but whose uuid stayed the same therefore counts as a change in place, not as a
 * removal plus an insert.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.story.media.UserStoryMediaItem

class ListDiffCallback(
    val oldList: ArrayList<*>,
    val newList: List<*>,
    val kind: Int,
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            0 -> {
                val oldItem = oldList[oldItemPosition] as DiffComparable
                oldItem.isSameContent(newList[newItemPosition] as DiffComparable)
            }
            else -> {
                val oldMedia = (oldList[oldItemPosition] as UserStoryMediaItem).media
                oldMedia.equals((newList[newItemPosition] as UserStoryMediaItem).media)
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            0 -> {
                val oldItem = oldList[oldItemPosition] as DiffComparable
                oldItem.isSame(newList[newItemPosition] as DiffComparable)
            }
            else -> {
                val oldMedia = (oldList[oldItemPosition] as UserStoryMediaItem).media
                val newMedia = (newList[newItemPosition] as UserStoryMediaItem).media
                oldMedia.uuid == newMedia.uuid
            }
        }
    }

    /**
     * Both branches return the same size, so the list sizes never depend on kind; DiffUtil uses
     * them as the bounds for the positions it passes to the comparisons.
     */
    override fun getNewListSize(): Int {
        return when (kind) {
            0 -> newList.size
            else -> newList.size
        }
    }

    override fun getOldListSize(): Int {
        return when (kind) {
            0 -> oldList.size
            else -> oldList.size
        }
    }
}

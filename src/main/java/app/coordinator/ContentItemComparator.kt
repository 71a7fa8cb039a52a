package app.coordinator

import app.holders.PhotoContentItem

/**
 * Orders picked items by their selection number (kind 5, SelectedUrisCollector), so the first pick
 * comes first.
 */
class ContentItemComparator(private val kind: Int) : Comparator<PhotoContentItem> {
    override fun compare(a: PhotoContentItem, b: PhotoContentItem): Int =
        a.selectedNumber.compareTo(b.selectedNumber)
}

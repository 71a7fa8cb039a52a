package app.feed2

/**
 * Taps on the grid rows (FeedItemHolder): a post opens by its uuid, a video post opens as flips by
 * its uuid, a story item (PhotoItem) opens as a story. The search and tag screens implement it.
 */
interface ItemClickListener {
    fun onPostClick(uuid: String)

    fun onFlipsClick(uuid: String)

    fun onStoryClick(story: BaseStoryItemUI)
}

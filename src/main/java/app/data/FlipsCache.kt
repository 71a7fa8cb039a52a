package app.data

import app.data.dao.MediaCacheTask

/** The flips viewer's cache is the media cache task, which also keeps which flips were viewed. */
typealias FlipsCache = MediaCacheTask

private val viewedFlips = java.util.Collections.synchronizedSet(mutableSetOf<String>())

fun MediaCacheTask.markViewed(flipUuid: String) {
    viewedFlips.add(flipUuid)
}
